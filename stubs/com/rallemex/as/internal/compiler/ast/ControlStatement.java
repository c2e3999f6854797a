/*
 * Stand-in for the maker's missing script compiler plug-in: a control statement (if, while, for,
 * return, try, ...) with its expressions and statements.
 */
package com.rallemex.as.internal.compiler.ast;

public class ControlStatement extends Statement {

	public char[] keyword;

	public Expression[] expressions;

	public Statement[] statements;
}
