/*
 * Stand-in for the maker's missing script plug-in: a function of the library, whose value is the
 * name of its result type.
 */
package com.rallemex.js.model;

public class NativeFunction extends FunctionImpl {

	public NativeFunction(String name) {
		super(name);
	}
}
