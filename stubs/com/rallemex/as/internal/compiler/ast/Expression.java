/*
 * Stand-in for the maker's missing script compiler plug-in: an expression.
 */
package com.rallemex.as.internal.compiler.ast;

import com.rallemex.as.internal.compiler.ASTVisitor;
import com.rallemex.as.internal.compiler.lookup.Frame;

public class Expression extends Statement {

	public void traverse(ASTVisitor visitor, Frame frame) {
		visitor.visit(this, frame);
	}
}
