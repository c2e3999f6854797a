/*
 * Stand-in for the maker's missing script plug-in: evaluates an expression in a ScopeFrame to an
 * object of the script model: names from the scope chain, members through prototypes (a member
 * that holds no object gives an instance of its declared type), string literals as String objects
 * holding their text, calls through invoke() and else an instance of the function's result type.
 */
package com.rallemex.js.parser;

import com.rallemex.as.internal.compiler.ASTVisitor;
import com.rallemex.as.internal.compiler.ast.Expression;
import com.rallemex.as.internal.compiler.ast.FieldReference;
import com.rallemex.as.internal.compiler.ast.FunctionExpression;
import com.rallemex.as.internal.compiler.ast.IdentifierReference;
import com.rallemex.as.internal.compiler.ast.InvokeExpression;
import com.rallemex.as.internal.compiler.ast.StringLiteral;
import com.rallemex.as.internal.compiler.lookup.Frame;
import com.rallemex.as.internal.compiler.parser.BufferedScanner;
import com.rallemex.js.model.Context;
import com.rallemex.js.model.ISlot;
import com.rallemex.js.model.JSDoc;
import com.rallemex.js.model.JSFunction;
import com.rallemex.js.model.JSObject;
import com.rallemex.js.model.ObjectImpl;

import java.util.ArrayList;
import java.util.List;

public class ExpressionEvaluator extends ASTVisitor {

	protected Context context;

	private final List<JSObject> fStack = new ArrayList<JSObject>();

	/**
	 * A script's url and the scope its expression is evaluated in.
	 */
	public static class ScopeFrame extends Frame {

		public String url;

		public JSObject localScope;

		public ScopeFrame(String url, JSObject localScope) {
			this.url = url;
			this.localScope = localScope;
		}
	}

	public ExpressionEvaluator(Context context) {
		this.context = context;
	}

	public JSObject evaluate(Expression expression, Frame frame) {
		int lastReference = size();
		expression.traverse(this, frame);
		return pop(lastReference);
	}

	/**
	 * The result of a call the evaluator knows better than the function's declared result type;
	 * null when it doesn't.
	 */
	protected JSObject invoke(JSFunction function, Expression[] arguments, Frame frame) {
		return null;
	}

	/**
	 * Types a function's parameters in scope where the evaluator knows more than the script says;
	 * true when it did. The base evaluator knows nothing more.
	 */
	public boolean resolveParameters(BufferedScanner translation, JSObject scope, String eventTarget,
			FunctionExpression function, JSDoc jsDoc, boolean validate) {
		return false;
	}

	protected int size() {
		return fStack.size();
	}

	/**
	 * Drops what was pushed after lastReference and gives the last of it, or null.
	 */
	protected JSObject pop(int lastReference) {
		JSObject result = fStack.size() > lastReference ? fStack.get(fStack.size() - 1) : null;
		while (fStack.size() > lastReference) {
			fStack.remove(fStack.size() - 1);
		}
		return result;
	}

	public void visit(Expression expression, Frame frame) {
		fStack.add(null);
	}

	public void visit(IdentifierReference reference, Frame frame) {
		String name = new String(reference.token);
		ISlot slot = null;
		for (JSObject scope = ((ScopeFrame) frame).localScope; scope != null && slot == null; scope = scope.getParentScope()) {
			slot = scope.getSlot(name);
		}
		fStack.add(getValue(slot, frame));
	}

	public void visit(FieldReference reference, Frame frame) {
		JSObject receiver = evaluate(reference.receiver, frame);
		fStack.add(receiver == null ? null : getValue(receiver.getSlot(new String(reference.token)), frame));
	}

	public void visit(InvokeExpression expression, Frame frame) {
		JSObject function = evaluate(expression.receiver, frame);
		JSObject result = null;
		if (function instanceof JSFunction) {
			result = invoke((JSFunction) function, expression.arguments, frame);
			if (result == null && function.getValue() instanceof String) {
				result = newInstance((String) function.getValue(), frame);
			}
		}
		fStack.add(result);
	}

	public void visit(StringLiteral literal, Frame frame) {
		JSObject string = newInstance("String", frame);
		if (string instanceof ObjectImpl) {
			((ObjectImpl) string).setValue(new String(literal.source()));
		}
		fStack.add(string);
	}

	/**
	 * The slot's object, or an instance of its declared type.
	 */
	private JSObject getValue(ISlot slot, Frame frame) {
		if (slot == null) {
			return null;
		}
		if (slot.getObject() != null) {
			return slot.getObject();
		}
		Object type = slot.getData(ISlot.P_TYPE);
		if (type instanceof String[] && ((String[]) type).length > 0) {
			type = ((String[]) type)[0];
		}
		return type instanceof String ? newInstance((String) type, frame) : null;
	}

	private JSObject newInstance(String typeName, Frame frame) {
		JSObject topLevel = Context.getTopLevelScope(((ScopeFrame) frame).localScope);
		JSObject type = topLevel == null ? null : topLevel.getProperty(typeName);
		if (type instanceof JSFunction) {
			return ((JSFunction) type).construct(context, topLevel, null);
		}
		return null;
	}
}
