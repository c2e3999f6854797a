/*
 * Stand-in for the maker's missing script plug-in: a plain object.
 */
package com.rallemex.js.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectImpl implements JSObject {

	protected Map<String, ISlot> properties = new LinkedHashMap<String, ISlot>();

	private JSObject fPrototype;

	private JSObject fParentScope;

	private Object fValue;

	public boolean isEmpty() {
		return properties.isEmpty();
	}

	public Object getValue() {
		return fValue;
	}

	public void setValue(Object value) {
		fValue = value;
	}

	public JSObject getPrototype() {
		return fPrototype;
	}

	public void setPrototype(JSObject prototype) {
		fPrototype = prototype;
	}

	public JSObject getParentScope() {
		return fParentScope;
	}

	public void setParentScope(JSObject scope) {
		fParentScope = scope;
	}

	public void defineProperty(String name, ISlot slot) {
		properties.put(name, slot);
	}

	public ISlot getSlot(String name) {
		ISlot slot = properties.get(name);
		if (slot == null && fPrototype != null) {
			slot = fPrototype.getSlot(name);
		}
		return slot;
	}

	public JSObject getProperty(String name) {
		ISlot slot = getSlot(name);
		return slot == null ? null : slot.getObject();
	}

	public void setProperty(String name, JSObject value) {
		ISlot slot = properties.get(name);
		if (slot == null) {
			slot = new Slot();
			properties.put(name, slot);
		}
		slot.setObject(value);
	}

	public void codeComplete(ICompletionRequestor requestor, int position) {
		if (requestor.accept(this)) {
			for (Map.Entry<String, ISlot> e : properties.entrySet()) {
				if (!Flags.isPrivate(e.getValue().getFlags())) {
					requestor.accept(this, e.getKey(), e.getValue());
				}
			}
		}
		if (fPrototype != null) {
			fPrototype.codeComplete(requestor, position);
		}
	}
}
