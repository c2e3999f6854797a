/*
 * Stand-in for the maker's missing script compiler plug-in: operations on character arrays.
 */
package com.rallemex.as.core.compiler;

import java.util.Arrays;

public class CharOperation {

	public static boolean equals(char[] first, char[] second) {
		return Arrays.equals(first, second);
	}
}
