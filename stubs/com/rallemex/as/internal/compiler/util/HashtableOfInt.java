/*
 * Stand-in for the maker's missing script compiler plug-in: a table with int keys.
 */
package com.rallemex.as.internal.compiler.util;

import java.util.HashMap;

public class HashtableOfInt extends HashMap<Integer, Object> {

	private static final long serialVersionUID = 1L;

	public HashtableOfInt(int size) {
		super(size);
	}
}
