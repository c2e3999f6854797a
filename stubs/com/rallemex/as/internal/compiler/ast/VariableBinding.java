/*
 * Stand-in for the maker's missing script compiler plug-in: a declared variable.
 */
package com.rallemex.as.internal.compiler.ast;

public class VariableBinding extends Statement {

	public char[] name;

	public Expression[] attributes;

	public Expression type;

	public Expression initializer;
}
