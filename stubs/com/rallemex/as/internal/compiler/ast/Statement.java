/*
 * Stand-in for the maker's missing script compiler plug-in: a statement.
 */
package com.rallemex.as.internal.compiler.ast;

public abstract class Statement extends ASTNode {
}
