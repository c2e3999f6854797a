/*
 * Stand-in for the maker's missing script compiler plug-in: an operator applied to its operands:
 * unary, binary, conditional, new, index, object literal.
 */
package com.rallemex.as.internal.compiler.ast;

public class OperatorExpression extends Expression {

	public char[] operator;

	public Expression[] operands;
}
