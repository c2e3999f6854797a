/*
 * Stand-in for the maker's missing script compiler plug-in: an assignment, lhs operator expression.
 */
package com.rallemex.as.internal.compiler.ast;

public class Assignment extends Expression {

	public Expression lhs;

	public Expression expression;

	public char[] operator;
}
