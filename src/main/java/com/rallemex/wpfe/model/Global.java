/*
 * Feeds code completion from an object's own properties and then from its prototype chain;
 * non-private slots are offered by name only when the object is non-empty and the requestor
 * accepts the object itself.
 */
package com.rallemex.wpfe.model;

import com.rallemex.js.model.Flags;
import com.rallemex.js.model.ICompletionRequestor;
import com.rallemex.js.model.ISlot;
import com.rallemex.js.model.JSObject;
import com.rallemex.js.model.ObjectImpl;

import java.util.Map;

public class Global extends ObjectImpl {
    public void codeComplete(ICompletionRequestor requestor, int position) {
        if (!isEmpty() && requestor.accept(this)) {
            for (Map.Entry e : this.properties.entrySet()) {
                ISlot slot = (ISlot) e.getValue();
                if (!Flags.isPrivate(slot.getFlags())) {
                    requestor.accept(this, e.getKey().toString(), slot);
                }
            }
        }
        // The prototype is visited even when this object was skipped above, so inherited names
        // still appear.
        JSObject prototype = getPrototype();
        if (prototype != null) {
            prototype.codeComplete(requestor, position);
        }
    }
}
