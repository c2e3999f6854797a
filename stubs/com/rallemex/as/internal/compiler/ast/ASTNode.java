/*
 * Stand-in for the maker's missing script compiler plug-in: a node of the syntax tree, with its
 * source range.
 */
package com.rallemex.as.internal.compiler.ast;

public abstract class ASTNode {

	public int sourceStart;

	public int sourceEnd;

	public int bits;
}
