/*
 * Stand-in for the maker's missing script compiler plug-in: splits script text into tokens
 * (names, strings, numbers, operators), skipping blanks and comments.
 */
package com.rallemex.as.internal.compiler.parser;

public class Scanner {

	public static final int TokenNameEOF = 0;

	public static final int TokenNameIdentifier = 1;

	public static final int TokenNameString = 2;

	public static final int TokenNameNumber = 3;

	public static final int TokenNameOperator = 4;

	/**
	 * An unterminated string or comment.
	 */
	public static final int TokenNameError = 5;

	private static final String[] OPERATORS = { ">>>=", "===", "!==", ">>>", "<<=", ">>=", "...", "==",
			"!=", "<=", ">=", "&&", "||", "++", "--", "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "<<", ">>" };

	protected char[] source;

	public int startPosition;

	public int currentPosition;

	private String fText;

	public void setSource(char[] source) {
		this.source = source;
		startPosition = currentPosition = 0;
	}

	public char[] getSource() {
		return source;
	}

	/**
	 * The text of the current token; the value, escapes resolved, of a string.
	 */
	public String getCurrentTokenString() {
		return fText;
	}

	public int getNextToken() {
		int length = source.length;
		while (currentPosition < length) {
			char c = source[currentPosition];
			if (Character.isWhitespace(c)) {
				currentPosition++;
			} else if (c == '/' && currentPosition + 1 < length && source[currentPosition + 1] == '/') {
				while (currentPosition < length && source[currentPosition] != '\n') {
					currentPosition++;
				}
			} else if (c == '/' && currentPosition + 1 < length && source[currentPosition + 1] == '*') {
				int end = currentPosition + 2;
				while (end < length && !startsWith("*/", end)) {
					end++;
				}
				if (end >= length) {
					startPosition = currentPosition;
					currentPosition = length;
					fText = "/*";
					return TokenNameError;
				}
				currentPosition = end + 2;
			} else {
				break;
			}
		}
		startPosition = currentPosition;
		if (currentPosition >= length) {
			fText = "";
			return TokenNameEOF;
		}
		char c = source[currentPosition];
		if (Character.isJavaIdentifierStart(c)) {
			while (currentPosition < length && Character.isJavaIdentifierPart(source[currentPosition])) {
				currentPosition++;
			}
			fText = new String(source, startPosition, currentPosition - startPosition);
			return TokenNameIdentifier;
		}
		if (Character.isDigit(c) || (c == '.' && currentPosition + 1 < length && Character.isDigit(source[currentPosition + 1]))) {
			currentPosition++;
			while (currentPosition < length) {
				char d = source[currentPosition];
				if (Character.isLetterOrDigit(d) || d == '.'
						|| ((d == '+' || d == '-') && (source[currentPosition - 1] | 0x20) == 'e')) {
					currentPosition++;
				} else {
					break;
				}
			}
			fText = new String(source, startPosition, currentPosition - startPosition);
			return TokenNameNumber;
		}
		if (c == '"' || c == '\'') {
			return scanString(c);
		}
		for (int i = 0; i < OPERATORS.length; i++) {
			if (startsWith(OPERATORS[i], currentPosition)) {
				currentPosition += OPERATORS[i].length();
				fText = OPERATORS[i];
				return TokenNameOperator;
			}
		}
		currentPosition++;
		fText = String.valueOf(c);
		return TokenNameOperator;
	}

	private int scanString(char quote) {
		StringBuilder value = new StringBuilder();
		currentPosition++;
		while (currentPosition < source.length) {
			char c = source[currentPosition++];
			if (c == quote) {
				fText = value.toString();
				return TokenNameString;
			}
			if (c == '\n') {
				break;
			}
			if (c == '\\' && currentPosition < source.length) {
				c = source[currentPosition++];
				switch (c) {
				case 'n':
					c = '\n';
					break;
				case 't':
					c = '\t';
					break;
				case 'r':
					c = '\r';
					break;
				case 'u':
					try {
						c = (char) Integer.parseInt(new String(source, currentPosition, 4), 16);
						currentPosition += 4;
					} catch (RuntimeException e) {
						// not four hex digits: the 'u' stands for itself
					}
					break;
				}
			}
			value.append(c);
		}
		fText = value.toString();
		return TokenNameError;
	}

	private boolean startsWith(String s, int at) {
		if (at + s.length() > source.length) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			if (source[at + i] != s.charAt(i)) {
				return false;
			}
		}
		return true;
	}
}
