/*
 * Stand-in for the maker's missing script compiler plug-in: a parsed program.
 */
package com.rallemex.as.internal.compiler.ast;

public class CompilationUnitDeclaration extends ASTNode {

	public Statement[] statements;
}
