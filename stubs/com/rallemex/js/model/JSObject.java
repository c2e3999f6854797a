/*
 * Stand-in for the maker's missing script plug-in: an object of the script model, with named slots,
 * a prototype and a parent scope.
 */
package com.rallemex.js.model;

public interface JSObject {

	/**
	 * The primitive value: the text of a String object, the result type of a native function.
	 */
	Object getValue();

	/**
	 * The slot of this name, own or from the prototype chain; null when there is none.
	 */
	ISlot getSlot(String name);

	/**
	 * The object in the slot of this name, own or from the prototype chain.
	 */
	JSObject getProperty(String name);

	/**
	 * Sets an own property.
	 */
	void setProperty(String name, JSObject value);

	JSObject getPrototype();

	JSObject getParentScope();

	/**
	 * Offers the public slots of this object and its prototypes to the requestor.
	 */
	void codeComplete(ICompletionRequestor requestor, int position);
}
