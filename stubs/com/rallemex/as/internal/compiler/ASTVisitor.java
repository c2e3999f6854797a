/*
 * Stand-in for the maker's missing script compiler plug-in: visits expressions; each node's
 * traverse() calls the visit method of its own type.
 */
package com.rallemex.as.internal.compiler;

import com.rallemex.as.internal.compiler.ast.Expression;
import com.rallemex.as.internal.compiler.ast.FieldReference;
import com.rallemex.as.internal.compiler.ast.IdentifierReference;
import com.rallemex.as.internal.compiler.ast.InvokeExpression;
import com.rallemex.as.internal.compiler.ast.StringLiteral;
import com.rallemex.as.internal.compiler.lookup.Frame;

public abstract class ASTVisitor {

	public abstract void visit(Expression expression, Frame frame);

	public abstract void visit(IdentifierReference reference, Frame frame);

	public abstract void visit(FieldReference reference, Frame frame);

	public abstract void visit(InvokeExpression expression, Frame frame);

	public abstract void visit(StringLiteral literal, Frame frame);
}
