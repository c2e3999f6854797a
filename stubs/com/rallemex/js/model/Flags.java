/*
 * Stand-in for the maker's missing script plug-in: the flags of a slot.
 */
package com.rallemex.js.model;

public class Flags {

	public static final int PRIVATE = 8;

	public static final int STATIC = 16;

	public static boolean isPrivate(int flags) {
		return (flags & PRIVATE) != 0;
	}

	public static boolean isStatic(int flags) {
		return (flags & STATIC) != 0;
	}
}
