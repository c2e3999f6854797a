/*
 * Stand-in for the maker's missing script compiler plug-in: a string literal.
 */
package com.rallemex.as.internal.compiler.ast;

import com.rallemex.as.internal.compiler.ASTVisitor;
import com.rallemex.as.internal.compiler.lookup.Frame;

public class StringLiteral extends Expression {

	private final char[] fSource;

	public StringLiteral(char[] source) {
		fSource = source;
	}

	/**
	 * The text of the literal, escapes resolved.
	 */
	public char[] source() {
		return fSource;
	}

	public void traverse(ASTVisitor visitor, Frame frame) {
		visitor.visit(this, frame);
	}
}
