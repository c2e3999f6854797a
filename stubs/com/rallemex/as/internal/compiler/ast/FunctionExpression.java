/*
 * Stand-in for the maker's missing script compiler plug-in: a function with its parameters, result
 * type and body.
 */
package com.rallemex.as.internal.compiler.ast;

public class FunctionExpression extends Expression {

	public char[] name;

	public Expression[] attributes;

	public Parameter[] parameters;

	public Expression resultType;

	public Block body;
}
