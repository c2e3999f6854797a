/*
 * Keeps one State per resolved XAML path in a singleton map, and answers two questions for a
 * script path: which tag carries a given name, and which element and event a handler function is
 * wired to. getXamlPath maps the script path to its XAML path, and getState finds or creates the
 * State. prepare fills the State's name and event tables lazily by walking, depth first, the DOM
 * that getModel loads. The tables stay cached until State.clear() nulls them. That happens only
 * when a buffer registered through becomeWorkingCopy changes or closes; releaseWorkingCopy drops
 * the State entirely.
 */
package com.rallemex.wpfe.model;

import com.rallemex.buffer.BufferChangedEvent;
import com.rallemex.buffer.BufferManager;
import com.rallemex.buffer.IBuffer;
import com.rallemex.buffer.IBufferListener;
import com.rallemex.xml.DOMModel;
import com.rallemex.xml.IDOMModel;
import com.rallemex.xml.XMLAttr;
import com.rallemex.xml.XMLDocument;
import com.rallemex.xml.XMLElement;
import com.rallemex.xml.XMLModel;
import com.rallemex.xml.XMLNode;
import com.rallemex.xml.XMLUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Node;

public class XAMLManager {

    /**
     * Status values of a State. 0 is the starting value and is restored on release; F_ERROR
     * records a failed buffer lookup; F_WORKING marks a model handed in by becomeWorkingCopy.
     */
    private static final int F_ERROR = 1;
    private static final int F_WORKING = 2;

    private static final String EXT_JS = ".js";
    private static final String EXT_XAML = ".xaml";

    /**
     * Created on the first getDefault call and then reused for every later caller.
     */
    private static XAMLManager gManager;

    private static BufferManager gBufferManager = BufferManager.getDefault();

    /**
     * Maps an IPath to its State; entries created by getState are keyed by the path after
     * BufferManager.resolve.
     */
    private Map states = new HashMap();

    public static XAMLManager getDefault() {
        if (gManager == null) {
            gManager = new XAMLManager();
        }
        return gManager;
    }

    private XAMLManager() {
        super();
    }

    /**
     * Creates the State if needed and builds a DOMModel only once, while status is still 0. Later
     * calls return the cached model, or null after a failed lookup.
     */
    public IDOMModel getModel(IPath path) {
        State state = getState(path, true);
        if (state != null) {
            if (state.model == null) {
                if (state.status == 0) {
                    IBuffer buffer = gBufferManager.getBuffer(path);
                    if (buffer == null) {
                        // Setting F_ERROR stops later calls from asking the buffer manager again,
                        // so this path yields null until its State is removed.
                        state.status = F_ERROR;
                    } else {
                        state.model = new DOMModel(path, buffer);
                    }
                }
            }
            return state.model;
        }
        return null;
    }

    /**
     * Installs the caller's model as the State's model, replacing any loaded one. Null models and
     * models without a path are ignored.
     */
    public void becomeWorkingCopy(XMLModel model) {
        if (model == null) {
            return;
        }
        IPath path = model.getPath();
        if (path == null) {
            return;
        }
        State state = getState(path, true);
        if (state != null) {
            state.model = model;
            state.status = F_WORKING;
            IBuffer buffer = model.getBuffer();
            if (buffer != null) {
                // This is the only place a State is added as a buffer listener, so only edits to a
                // working copy's buffer clear the cached tables.
                buffer.addBufferListener(state);
            }
        }
    }

    public void releaseWorkingCopy(XMLModel model) {
        if (model == null) {
            return;
        }
        IPath path = model.getPath();
        if (path == null) {
            return;
        }
        // create is false here, so a path with no State is a no-op. Removing the entry makes the
        // next getModel start over with a fresh State.
        State state = getState(path, false);
        if (state != null) {
            state.status = 0;
            states.remove(state.path);
            IBuffer buffer = model.getBuffer();
            if (buffer != null) {
                buffer.removeBufferListener(state);
            }
        }
    }

    /**
     * Tries the raw path first. If that misses, it resolves the path and looks again only when
     * resolve returned a different object. A new State is stored under the resolved path. The
     * result is null only when create is false and no State exists.
     */
    protected State getState(IPath path, boolean create) {
        State state = (State) states.get(path);
        if (state == null) {
            IPath old = path;
            path = gBufferManager.resolve(path);
            if (old != path) {
                state = (State) states.get(path);
            }
            if (state == null) {
                if (create) {
                    state = new State();
                    state.path = path;
                    states.put(path, state);
                }
            }
        }
        return state;
    }

    /**
     * Passes create=false, so this returns null for XAML that no getModel, becomeWorkingCopy or
     * findEventHandler call has registered yet. Example: "ui/page.js" looks up the State of
     * "ui/page.xaml", and the result is the tag name recorded for the given name.
     */
    public String findName(String path, String name) {
        IPath xamlPath = getXamlPath(path);
        if (xamlPath != null) {
            State state = getState(xamlPath, false);
            if (state != null) {
                prepare(state);
                if (state.names != null) {
                    return (String) state.names.get(name);
                }
            }
        }
        return null;
    }

    public EventHandler findEventHandler(String path, String name) {
        IPath xamlPath = getXamlPath(path);
        if (xamlPath != null) {
            // Unlike findName, this creates the State, so the XAML is loaded on demand through
            // prepare and getModel.
            State state = getState(xamlPath, true);
            if (state != null) {
                prepare(state);
                if (state.events != null) {
                    return (EventHandler) state.events.get(name);
                }
            }
        }
        return null;
    }

    protected void prepare(State state) {
        // A non-null names map means the tables are already built; clear() sets it back to null to
        // force a rebuild.
        if (state.names == null) {
            IDOMModel model = getModel(state.path);
            if (model != null) {
                XMLDocument document = model.getXMLDocument();
                if (document != null) {
                    XMLElement root = document.getDocumentElement();
                    if (root != null) {
                        state.names = new HashMap();
                        state.events = new HashMap();
                        visit(state, root);
                    }
                }
            }
            // Empty or missing tables become the shared empty map. That keeps names non-null, so a
            // document without names, or one whose model could not load, is not walked again on
            // every lookup.
            if (state.names == null || state.names.size() == 0) {
                state.names = Collections.EMPTY_MAP;
            }
            if (state.events == null || state.events.size() == 0) {
                state.events = Collections.EMPTY_MAP;
            }
        }
    }

    /**
     * Only paths ending in ".js" map to XAML: "page.xaml.js" gives "page.xaml", "page.js" gives
     * "page.xaml", and "page.txt" gives null. path must not be null.
     */
    protected IPath getXamlPath(String path) {
        if (path.endsWith(EXT_JS)) {
            String name = path.substring(0, path.length() - EXT_JS.length());
            if (name.endsWith(EXT_XAML)) {
                return new Path(name);
            } else {
                return new Path(name + EXT_XAML);
            }
        }
        return null;
    }

    /**
     * Records, for this element and then recursively for each child element in document order, the
     * names declared by WPFEConstants.xName and the handler functions named by event attributes.
     */
    protected void visit(State state, XMLElement element) {
        int ac = element.getAttrCount();
        if (ac > 0) {
            XMLAttr[] attrs = element.getAttrs();
            for (int i = 0; i < ac; i++) {
                XMLAttr attr = attrs[i];
                String name = attr.getName();
                if (WPFEConstants.xName.equals(name)) {
                    String value = XMLUtils.getValue(attr);
                    // Maps the name value to this element's local name; a later element with the
                    // same name overwrites the entry.
                    if (value != null && value.length() > 0) {
                        state.names.put(value, element.getLocalName());
                    }
                    // A name attribute is never also treated as an event attribute.
                    continue;
                }
                int aid = WPFEHelper.getAttrId(name);
                switch (aid) {
                // event handler attributes: the value names the handler function
                case WPFEConstants.P_BufferingProgressChanged:
                case WPFEConstants.P_Completed:
                case WPFEConstants.P_CurrentStateChanged:
                case WPFEConstants.P_DownloadFailed:
                case WPFEConstants.P_DownloadProgressChanged:
                case WPFEConstants.P_GotFocus:
                case WPFEConstants.P_ImageFailed:
                case WPFEConstants.P_KeyDown:
                case WPFEConstants.P_KeyUp:
                case WPFEConstants.P_Loaded:
                case WPFEConstants.P_LostFocus:
                case WPFEConstants.P_MarkerReached:
                case WPFEConstants.P_MediaEnded:
                case WPFEConstants.P_MediaFailed:
                case WPFEConstants.P_MediaOpened:
                case WPFEConstants.P_MouseEnter:
                case WPFEConstants.P_MouseLeave:
                case WPFEConstants.P_MouseLeftButtonDown:
                case WPFEConstants.P_MouseLeftButtonUp:
                case WPFEConstants.P_MouseMove:
                {
                    String value = XMLUtils.getValue(attr);
                    // The first element that names a handler wins. With Loaded="f" on a Canvas and
                    // MouseEnter="f" on a nested Rectangle, "f" maps to the Loaded event of the
                    // Canvas.
                    if (value != null && value.length() > 0 && state.events.get(value) == null) {
                        EventHandler handler = new EventHandler(aid, element.getLocalName());
                        state.events.put(value, handler);
                    }
                }
                break;

                default:
                }

            }
        }
        // ac is reused here to hold the child count.
        ac = element.getChildrenCount();
        if (ac > 0) {
            XMLNode[] nodes = element.getChildren();
            for (int i = 0; i < ac; i++) {
                XMLNode child = nodes[i];
                // Text and other nodes are skipped.
                if (Node.ELEMENT_NODE == child.getNodeType()) {
                    visit(state, (XMLElement) child);
                }
            }
        }
    }

    /**
     * Per-path cache entry that also listens to its buffer so edits invalidate the derived tables.
     */
    private class State implements IBufferListener {

        private int status;

        private IPath path;

        private IDOMModel model;

        /**
         * Name value to local tag name of the element that declares it.
         */
        private Map names;

        /**
         * Handler function name to the EventHandler of the first element that references it.
         */
        private Map events;//EventHandler

        /*
         * @see com.rallemex.buffer.IBufferListener.bufferAboutToBeChanged(BufferChangedEvent)
         */
        public void bufferAboutToBeChanged(BufferChangedEvent event) {
        }

        /*
         * @see com.rallemex.buffer.IBufferListener.bufferChanged(BufferChangedEvent)
         */
        public void bufferChanged(BufferChangedEvent event) {
            // Only the derived tables are dropped; the model is kept and re-read by the next
            // prepare().
            clear();
        }

        /*
         * @see com.rallemex.buffer.IBufferListener.bufferClosed(IBuffer)
         */
        public void bufferClosed(IBuffer buffer) {
            // Unregisters first, then removes this State from the manager, so the next lookup of
            // the path builds a new State and model.
            buffer.removeBufferListener(this);
            clear();
            if (path != null) {
                states.remove(path);
                path = null;
            }
        }

        /**
         * Nulling both maps is what makes the next prepare() walk the DOM again. The size checks
         * mean the shared immutable empty map is never cleared.
         */
        protected void clear() {
            if (names != null) {
                if (names.size() > 0) {
                    names.clear();
                }
                names = null;
            }
            if (events != null) {
                if (events.size() > 0) {
                    events.clear();
                }
                events = null;
            }
        }
    }
}
