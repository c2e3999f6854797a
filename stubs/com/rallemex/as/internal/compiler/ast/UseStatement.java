/*
 * Stand-in for the maker's missing script compiler plug-in: a use statement.
 */
package com.rallemex.as.internal.compiler.ast;

public class UseStatement extends Statement {

	public Expression expression;
}
