/*
 * Stand-in for the maker's missing script compiler plug-in: a name.
 */
package com.rallemex.as.internal.compiler.ast;

import com.rallemex.as.internal.compiler.ASTVisitor;
import com.rallemex.as.internal.compiler.lookup.Frame;

public class IdentifierReference extends Expression {

	public char[] token;

	public void traverse(ASTVisitor visitor, Frame frame) {
		visitor.visit(this, frame);
	}
}
