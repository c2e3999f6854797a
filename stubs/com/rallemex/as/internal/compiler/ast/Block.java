/*
 * Stand-in for the maker's missing script compiler plug-in: a block of statements.
 */
package com.rallemex.as.internal.compiler.ast;

public class Block extends Statement {

	public Statement[] statements;
}
