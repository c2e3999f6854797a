/*
 * Stand-in for the maker's missing script compiler plug-in: a number, regular expression or keyword
 * literal (this, true, null, ...).
 */
package com.rallemex.as.internal.compiler.ast;

public class Literal extends Expression {

	public char[] source;
}
