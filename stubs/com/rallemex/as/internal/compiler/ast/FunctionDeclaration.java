/*
 * Stand-in for the maker's missing script compiler plug-in: a declared function.
 */
package com.rallemex.as.internal.compiler.ast;

public class FunctionDeclaration extends FunctionExpression {
}
