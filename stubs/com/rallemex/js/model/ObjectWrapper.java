/*
 * Stand-in for the maker's missing script plug-in: an object over another one: it sees the wrapped
 * object's slots and keeps the ones set through it to itself, so a caller can add globals without
 * touching the library's.
 */
package com.rallemex.js.model;

public class ObjectWrapper extends ObjectImpl {

	private final JSObject fObject;

	public ObjectWrapper(JSObject object) {
		fObject = object;
	}

	public ISlot getSlot(String name) {
		ISlot slot = super.getSlot(name);
		return slot == null ? fObject.getSlot(name) : slot;
	}

	public void codeComplete(ICompletionRequestor requestor, int position) {
		super.codeComplete(requestor, position);
		fObject.codeComplete(requestor, position);
	}
}
