/*
 * Stand-in for the maker's missing XML plug-in: the XML model of a buffer. The buffer's text is
 * parsed with Xerces, through the model's SymbolTable, on the first getXMLDocument() after each
 * change; listeners are told of every change of the text.
 */
package com.rallemex.xml;

import com.rallemex.buffer.BufferChangedEvent;
import com.rallemex.buffer.IBuffer;
import com.rallemex.buffer.IBufferListener;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.xerces.parsers.SAXParser;
import org.apache.xerces.util.SymbolTable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.ListenerList;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLModel implements IDOMModel, IBufferListener {

	private IPath fPath;

	private IBuffer fBuffer;

	private XMLDocument fDocument;

	private SymbolTable fSymbolTable;

	private final ListenerList<IModelChangedListener> fListeners = new ListenerList<IModelChangedListener>();

	/**
	 * Binds the model to the buffer of the file at path.
	 */
	public void setInput(IPath path, IBuffer buffer) {
		if (fBuffer != null) {
			fBuffer.removeBufferListener(this);
		}
		fPath = path;
		fBuffer = buffer;
		fDocument = null;
		if (fBuffer != null) {
			fBuffer.addBufferListener(this);
		}
	}

	public IPath getPath() {
		return fPath;
	}

	public IBuffer getBuffer() {
		return fBuffer;
	}

	public SymbolTable getSymbolTable() {
		if (fSymbolTable == null) {
			fSymbolTable = new SymbolTable();
		}
		return fSymbolTable;
	}

	/**
	 * Parses the buffer's text if it changed since the last call. Text that is not well formed
	 * gives the elements read up to the error.
	 */
	public synchronized XMLDocument getXMLDocument() {
		if (fDocument == null && fBuffer != null) {
			Builder builder = new Builder();
			SAXParser parser = new SAXParser(getSymbolTable());
			parser.setContentHandler(builder);
			try {
				parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				parser.parse(new InputSource(new StringReader(fBuffer.getContents())));
			} catch (SAXException e) {
				// keeps what was read before the error
			} catch (IOException e) {
				// a string reader does not fail
			}
			fDocument = builder.document;
		}
		return fDocument;
	}

	public void addModelChangedListener(IModelChangedListener listener) {
		fListeners.add(listener);
	}

	public void removeModelChangedListener(IModelChangedListener listener) {
		fListeners.remove(listener);
	}

	public void bufferAboutToBeChanged(BufferChangedEvent event) {
	}

	public void bufferChanged(BufferChangedEvent event) {
		synchronized (this) {
			fDocument = null;
		}
		ModelChangedEvent changed = new ModelChangedEvent(this);
		for (IModelChangedListener listener : fListeners) {
			listener.modelChanged(changed);
		}
	}

	public void bufferClosed(IBuffer buffer) {
		setInput(fPath, null);
	}

	private static class Builder extends DefaultHandler {

		private final XMLDocument document = new XMLDocument();

		private final List<XMLElement> open = new ArrayList<XMLElement>();

		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			XMLElement element = new XMLElement(localName);
			for (int i = 0; i < attributes.getLength(); i++) {
				element.addAttr(new XMLAttr(attributes.getLocalName(i), attributes.getQName(i), attributes.getValue(i)));
			}
			if (open.isEmpty()) {
				document.setDocumentElement(element);
			} else {
				open.get(open.size() - 1).addChild(element);
			}
			open.add(element);
		}

		public void endElement(String uri, String localName, String qName) {
			open.remove(open.size() - 1);
		}

		public void characters(char[] ch, int start, int length) {
			if (!open.isEmpty()) {
				open.get(open.size() - 1).addChild(new XMLText());
			}
		}
	}
}
