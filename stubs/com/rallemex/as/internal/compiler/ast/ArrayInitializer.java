/*
 * Stand-in for the maker's missing script compiler plug-in: an array literal.
 */
package com.rallemex.as.internal.compiler.ast;

public class ArrayInitializer extends Expression {

	public Expression[] expressions;
}
