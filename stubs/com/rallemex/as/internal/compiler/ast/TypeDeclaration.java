/*
 * Stand-in for the maker's missing script compiler plug-in: a class declaration.
 */
package com.rallemex.as.internal.compiler.ast;

public class TypeDeclaration extends Statement {

	public char[] name;

	public Expression[] attributes;

	public Expression superclass;

	public Block body;
}
