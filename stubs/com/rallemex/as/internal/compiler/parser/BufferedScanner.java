/*
 * Stand-in for the maker's missing script compiler plug-in: a scanner over a script that is part
 * of a larger text, whose positions start at the script's offset in that text.
 */
package com.rallemex.as.internal.compiler.parser;

public class BufferedScanner extends Scanner {

	private final int fSourceOffset;

	public BufferedScanner(int sourceOffset) {
		fSourceOffset = sourceOffset;
	}

	public int getSourceOffset() {
		return fSourceOffset;
	}
}
