/*
 * Stand-in for the maker's missing script compiler plug-in: a function parameter; bits 0x4000 marks
 * a rest parameter.
 */
package com.rallemex.as.internal.compiler.ast;

public class Parameter extends ASTNode {

	public char[] name;

	public Expression type;

	public Expression initializer;
}
