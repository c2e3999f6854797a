/*
 * Stand-in for the maker's missing script plug-in: a function object, which constructs instances.
 */
package com.rallemex.js.model;

public interface JSFunction extends JSObject {

	String getFunctionName();

	/**
	 * A new instance whose prototype is this function's "prototype" object.
	 */
	JSObject construct(Context context, JSObject scope, JSObject[] arguments);
}
