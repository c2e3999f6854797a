/*
 * Stand-in for the maker's missing script compiler plug-in: a call, receiver(arguments).
 */
package com.rallemex.as.internal.compiler.ast;

import com.rallemex.as.internal.compiler.ASTVisitor;
import com.rallemex.as.internal.compiler.lookup.Frame;

public class InvokeExpression extends Expression {

	public Expression receiver;

	public Expression[] arguments;

	public void traverse(ASTVisitor visitor, Frame frame) {
		visitor.visit(this, frame);
	}
}
