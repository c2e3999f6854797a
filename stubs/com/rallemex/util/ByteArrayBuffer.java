/*
 * Stand-in for the maker's missing base plug-in: a growing byte buffer read back as characters.
 */
package com.rallemex.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class ByteArrayBuffer extends ByteArrayOutputStream {

	public ByteArrayBuffer(int size) {
		super(size);
	}

	/**
	 * Decodes the bytes; a null encoding means UTF-8.
	 */
	public char[] toCharArray(String encoding) throws UnsupportedEncodingException {
		return toString(encoding == null ? "UTF-8" : encoding).toCharArray();
	}
}
