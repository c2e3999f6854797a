/*
 * Stand-in for the maker's missing base plug-in: reports an exception that the caller recovers
 * from.
 */
package com.rallemex.util;

public class Debug {

	public static void debug(Throwable t) {
		t.printStackTrace();
	}
}
