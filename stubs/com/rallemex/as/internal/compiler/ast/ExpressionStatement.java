/*
 * Stand-in for the maker's missing script compiler plug-in: an expression statement.
 */
package com.rallemex.as.internal.compiler.ast;

public class ExpressionStatement extends Statement {

	public Expression[] expressions;
}
