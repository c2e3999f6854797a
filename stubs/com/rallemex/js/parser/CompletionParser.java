/*
 * Stand-in for the maker's missing script plug-in: a recursive-descent parser of script text,
 * both the library's declaration form (classes with attributes and `extends`, typed `var` and
 * `function` members, `use` statements, template invocations) and plain script. A syntax error is
 * reported to the ProblemReporter and the parse goes on after the statement that holds it.
 */
package com.rallemex.js.parser;

import com.rallemex.as.internal.compiler.ast.ASTNode;
import com.rallemex.as.internal.compiler.ast.ArrayInitializer;
import com.rallemex.as.internal.compiler.ast.Assignment;
import com.rallemex.as.internal.compiler.ast.Block;
import com.rallemex.as.internal.compiler.ast.CompilationUnitDeclaration;
import com.rallemex.as.internal.compiler.ast.ControlStatement;
import com.rallemex.as.internal.compiler.ast.Expression;
import com.rallemex.as.internal.compiler.ast.ExpressionStatement;
import com.rallemex.as.internal.compiler.ast.FieldReference;
import com.rallemex.as.internal.compiler.ast.FunctionDeclaration;
import com.rallemex.as.internal.compiler.ast.FunctionExpression;
import com.rallemex.as.internal.compiler.ast.IdentifierReference;
import com.rallemex.as.internal.compiler.ast.InvokeExpression;
import com.rallemex.as.internal.compiler.ast.Literal;
import com.rallemex.as.internal.compiler.ast.OperatorExpression;
import com.rallemex.as.internal.compiler.ast.Parameter;
import com.rallemex.as.internal.compiler.ast.Statement;
import com.rallemex.as.internal.compiler.ast.StringLiteral;
import com.rallemex.as.internal.compiler.ast.TypeDeclaration;
import com.rallemex.as.internal.compiler.ast.UseStatement;
import com.rallemex.as.internal.compiler.ast.VariableBinding;
import com.rallemex.as.internal.compiler.parser.Scanner;
import com.rallemex.as.internal.compiler.problem.ProblemReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompletionParser {

	private static final List<String> KEYWORDS = Arrays.asList("break", "case", "catch", "class", "const", "continue",
			"default", "delete", "do", "else", "extends", "false", "finally", "for", "function", "if", "in", "instanceof",
			"new", "null", "return", "switch", "this", "throw", "true", "try", "typeof", "use", "var", "void", "while");

	private static final List<String> ASSIGNMENTS = Arrays.asList("=", "+=", "-=", "*=", "/=", "%=", "<<=", ">>=",
			">>>=", "&=", "|=", "^=");

	private static final List<String> UNARY = Arrays.asList("!", "~", "-", "+", "++", "--", "typeof", "void",
			"delete");

	private static final String[][] BINARY = { { "||" }, { "&&" }, { "|" }, { "^" }, { "&" },
			{ "==", "!=", "===", "!==" }, { "<", ">", "<=", ">=", "instanceof", "in" }, { "<<", ">>", ">>>" },
			{ "+", "-" }, { "*", "/", "%" } };

	private final ProblemReporter fReporter;

	private final Scanner fScanner;

	private int fToken;

	private String fText;

	private int fStart;

	private int fLastEnd;

	private boolean fAbort;

	/**
	 * Unwinds a statement that holds a syntax error.
	 */
	private static class SyntaxError extends RuntimeException {

		private static final long serialVersionUID = 1L;
	}

	public CompletionParser(ProblemReporter reporter, Scanner scanner) {
		fReporter = reporter;
		fScanner = scanner;
	}

	public CompilationUnitDeclaration parseProgram() {
		CompilationUnitDeclaration unit = new CompilationUnitDeclaration();
		next();
		unit.statements = statements(false);
		return at(unit, 0);
	}

	private Statement[] statements(boolean inBlock) {
		List<Statement> list = new ArrayList<Statement>();
		while (fToken != Scanner.TokenNameEOF && !fAbort && !(inBlock && is("}"))) {
			int start = fStart;
			try {
				statement(list);
			} catch (SyntaxError e) {
				while (fToken != Scanner.TokenNameEOF && !is(";") && !is("}")) {
					next();
				}
				if (is(";") || fStart == start) {
					next();
				}
			}
		}
		return list.toArray(new Statement[list.size()]);
	}

	private void statement(List<Statement> list) {
		int start = fStart;
		if (is("{")) {
			list.add(block());
			return;
		}
		if (is(";")) {
			next();
			return;
		}
		Expression[] attributes = attributes();
		if (isWord("class")) {
			list.add(typeDeclaration(attributes, start));
		} else if (isWord("function")) {
			list.add(function(new FunctionDeclaration(), attributes, start));
		} else if (isWord("var") || isWord("const")) {
			variables(list, attributes);
			semicolon();
		} else if (attributes != null) {
			error("class, function or var expected");
		} else if (isWord("use")) {
			UseStatement use = new UseStatement();
			next();
			while (fToken == Scanner.TokenNameIdentifier) {
				use.expression = identifier();
			}
			semicolon();
			list.add(at(use, start));
		} else if (isWord("if") || isWord("while") || isWord("for") || isWord("do") || isWord("switch")
				|| isWord("try") || isWord("return") || isWord("throw") || isWord("break") || isWord("continue")) {
			list.add(control(start));
		} else {
			ExpressionStatement statement = new ExpressionStatement();
			statement.expressions = expressions();
			semicolon();
			list.add(at(statement, start));
		}
	}

	/**
	 * Names before a declaration, as in "static var x" or "template class C"; null when none.
	 */
	private Expression[] attributes() {
		List<Expression> attributes = new ArrayList<Expression>();
		while (fToken == Scanner.TokenNameIdentifier && !KEYWORDS.contains(fText)) {
			int position = fScanner.currentPosition;
			int token = fScanner.getNextToken();
			String text = fScanner.getCurrentTokenString();
			fScanner.currentPosition = position;
			if (token != Scanner.TokenNameIdentifier || "in".equals(text) || "instanceof".equals(text)) {
				break;
			}
			attributes.add(identifier());
		}
		return attributes.isEmpty() ? null : attributes.toArray(new Expression[attributes.size()]);
	}

	private Block block() {
		int start = fStart;
		expect("{");
		Block block = new Block();
		block.statements = statements(true);
		expect("}");
		return at(block, start);
	}

	private TypeDeclaration typeDeclaration(Expression[] attributes, int start) {
		TypeDeclaration type = new TypeDeclaration();
		next();
		type.attributes = attributes;
		type.name = name();
		if (isWord("extends")) {
			next();
			type.superclass = postfix();
		}
		type.body = block();
		return at(type, start);
	}

	/**
	 * A function declaration or expression; a declaration's body may be left out.
	 */
	private FunctionExpression function(FunctionExpression function, Expression[] attributes, int start) {
		next();
		function.attributes = attributes;
		if (fToken == Scanner.TokenNameIdentifier) {
			function.name = name();
		}
		expect("(");
		List<Parameter> parameters = new ArrayList<Parameter>();
		while (!is(")")) {
			Parameter parameter = new Parameter();
			int parameterStart = fStart;
			if (is("...")) {
				next();
				parameter.bits |= 0x4000;
			}
			parameter.name = name();
			if (is(":")) {
				next();
				parameter.type = postfix();
			}
			if (is("=")) {
				next();
				parameter.initializer = assignment();
			}
			parameters.add(at(parameter, parameterStart));
			if (!is(")")) {
				expect(",");
			}
		}
		next();
		function.parameters = parameters.isEmpty() ? null : parameters.toArray(new Parameter[parameters.size()]);
		if (is(":")) {
			next();
			function.resultType = postfix();
		}
		if (is("{") || !(function instanceof FunctionDeclaration)) {
			function.body = block();
		} else {
			semicolon();
		}
		return at(function, start);
	}

	private void variables(List<Statement> list, Expression[] attributes) {
		next();
		do {
			int start = fStart;
			VariableBinding binding = new VariableBinding();
			binding.attributes = attributes;
			binding.name = name();
			if (is(":")) {
				next();
				binding.type = postfix();
			}
			if (is("=")) {
				next();
				binding.initializer = assignment();
			}
			list.add(at(binding, start));
		} while (is(",") && next());
	}

	private ControlStatement control(int start) {
		ControlStatement control = new ControlStatement();
		control.keyword = fText.toCharArray();
		String keyword = fText;
		next();
		List<Expression> expressions = new ArrayList<Expression>();
		List<Statement> statements = new ArrayList<Statement>();
		if (keyword.equals("if") || keyword.equals("while") || keyword.equals("switch")) {
			expect("(");
			expressions.add(expression());
			expect(")");
		} else if (keyword.equals("for")) {
			expect("(");
			while (!is(")")) {
				if (isWord("var")) {
					variables(statements, null);
				} else if (is(";") || isWord("in")) {
					next();
				} else {
					expressions.add(expression());
				}
			}
			next();
		}
		if (keyword.equals("switch")) {
			expect("{");
			while (!is("}")) {
				if (isWord("case")) {
					next();
					expressions.add(expression());
					expect(":");
				} else if (isWord("default")) {
					next();
					expect(":");
				} else {
					statement(statements);
				}
			}
			next();
		} else if (keyword.equals("return") || keyword.equals("throw")) {
			if (!is(";") && !is("}") && fToken != Scanner.TokenNameEOF && !newLineBefore()) {
				expressions.add(expression());
			}
			semicolon();
		} else if (keyword.equals("break") || keyword.equals("continue")) {
			if (fToken == Scanner.TokenNameIdentifier && !KEYWORDS.contains(fText) && !newLineBefore()) {
				expressions.add(identifier());
			}
			semicolon();
		} else if (keyword.equals("try")) {
			statements.add(block());
			if (isWord("catch")) {
				next();
				expect("(");
				expressions.add(identifier());
				expect(")");
				statements.add(block());
			}
			if (isWord("finally")) {
				next();
				statements.add(block());
			}
		} else {
			statement(statements);
			if (keyword.equals("if") && isWord("else")) {
				next();
				statement(statements);
			} else if (keyword.equals("do")) {
				if (!isWord("while")) {
					error("while expected");
				}
				next();
				expect("(");
				expressions.add(expression());
				expect(")");
				semicolon();
			}
		}
		control.expressions = expressions.toArray(new Expression[expressions.size()]);
		control.statements = statements.toArray(new Statement[statements.size()]);
		return at(control, start);
	}

	private Expression[] expressions() {
		List<Expression> expressions = new ArrayList<Expression>();
		expressions.add(assignment());
		while (is(",") && next()) {
			expressions.add(assignment());
		}
		return expressions.toArray(new Expression[expressions.size()]);
	}

	private Expression expression() {
		int start = fStart;
		Expression[] expressions = expressions();
		return expressions.length == 1 ? expressions[0] : operator(",", expressions, start);
	}

	private Expression assignment() {
		int start = fStart;
		Expression lhs = conditional();
		if (fToken == Scanner.TokenNameOperator && ASSIGNMENTS.contains(fText)) {
			Assignment assignment = new Assignment();
			assignment.operator = fText.toCharArray();
			next();
			assignment.lhs = lhs;
			assignment.expression = assignment();
			return at(assignment, start);
		}
		return lhs;
	}

	private Expression conditional() {
		int start = fStart;
		Expression condition = binary(0);
		if (is("?")) {
			next();
			Expression then = assignment();
			expect(":");
			return operator("?:", new Expression[] { condition, then, assignment() }, start);
		}
		return condition;
	}

	private Expression binary(int level) {
		if (level == BINARY.length) {
			return unary();
		}
		int start = fStart;
		Expression left = binary(level + 1);
		while (fToken == Scanner.TokenNameOperator || fToken == Scanner.TokenNameIdentifier) {
			String operator = fText;
			if (!Arrays.asList(BINARY[level]).contains(operator)) {
				break;
			}
			next();
			left = operator(operator, new Expression[] { left, binary(level + 1) }, start);
		}
		return left;
	}

	private Expression unary() {
		int start = fStart;
		if (fToken != Scanner.TokenNameString && UNARY.contains(fText)) {
			String operator = fText;
			next();
			return operator(operator, new Expression[] { unary() }, start);
		}
		Expression expression = postfix();
		if ((is("++") || is("--")) && !newLineBefore()) {
			String operator = fText;
			next();
			return operator(operator, new Expression[] { expression }, start);
		}
		return expression;
	}

	/**
	 * A primary expression with its member accesses, indexes and calls.
	 */
	private Expression postfix() {
		int start = fStart;
		Expression expression = primary();
		while (true) {
			if (is(".")) {
				next();
				FieldReference reference = new FieldReference();
				reference.receiver = expression;
				reference.token = name();
				expression = at(reference, start);
			} else if (is("[")) {
				next();
				Expression index = expression();
				expect("]");
				expression = operator("[]", new Expression[] { expression, index }, start);
			} else if (is("(")) {
				InvokeExpression invoke = new InvokeExpression();
				invoke.receiver = expression;
				invoke.arguments = arguments("(", ")");
				expression = at(invoke, start);
			} else {
				return expression;
			}
		}
	}

	private Expression primary() {
		int start = fStart;
		switch (fToken) {
		case Scanner.TokenNameString:
			StringLiteral string = new StringLiteral(fText.toCharArray());
			next();
			return at(string, start);
		case Scanner.TokenNameNumber:
			return literal(start);
		case Scanner.TokenNameIdentifier:
			if (isWord("function")) {
				return function(new FunctionExpression(), null, start);
			}
			if (isWord("new")) {
				next();
				return operator("new", new Expression[] { postfix() }, start);
			}
			if (isWord("this") || isWord("true") || isWord("false") || isWord("null")) {
				return literal(start);
			}
			if (KEYWORDS.contains(fText)) {
				break;
			}
			return identifier();
		case Scanner.TokenNameOperator:
			if (is("(")) {
				next();
				Expression expression = expression();
				expect(")");
				return expression;
			}
			if (is("[")) {
				ArrayInitializer array = new ArrayInitializer();
				array.expressions = arguments("[", "]");
				return at(array, start);
			}
			if (is("{")) {
				next();
				List<Expression> values = new ArrayList<Expression>();
				while (!is("}")) {
					if (fToken == Scanner.TokenNameOperator) {
						error("property name expected");
					}
					next();
					expect(":");
					values.add(assignment());
					if (!is("}")) {
						expect(",");
					}
				}
				next();
				return operator("{}", values.toArray(new Expression[values.size()]), start);
			}
			break;
		}
		error("expression expected");
		return null;
	}

	private Expression[] arguments(String open, String close) {
		expect(open);
		List<Expression> arguments = new ArrayList<Expression>();
		while (!is(close)) {
			arguments.add(assignment());
			if (!is(close)) {
				expect(",");
			}
		}
		next();
		return arguments.toArray(new Expression[arguments.size()]);
	}

	private Literal literal(int start) {
		Literal literal = new Literal();
		literal.source = fText.toCharArray();
		next();
		return at(literal, start);
	}

	private IdentifierReference identifier() {
		int start = fStart;
		IdentifierReference reference = new IdentifierReference();
		reference.token = name();
		return at(reference, start);
	}

	private OperatorExpression operator(String operator, Expression[] operands, int start) {
		OperatorExpression expression = new OperatorExpression();
		expression.operator = operator.toCharArray();
		expression.operands = operands;
		return at(expression, start);
	}

	private char[] name() {
		if (fToken != Scanner.TokenNameIdentifier) {
			error("name expected");
		}
		char[] name = fText.toCharArray();
		next();
		return name;
	}

	private boolean is(String operator) {
		return fToken == Scanner.TokenNameOperator && fText.equals(operator);
	}

	private boolean isWord(String word) {
		return fToken == Scanner.TokenNameIdentifier && fText.equals(word);
	}

	private void expect(String operator) {
		if (!is(operator)) {
			error(operator + " expected");
		}
		next();
	}

	/**
	 * A statement ends with ';', or without one before '}', a new line or the end.
	 */
	private void semicolon() {
		if (is(";")) {
			next();
		} else if (!is("}") && fToken != Scanner.TokenNameEOF && !newLineBefore()) {
			error("; expected");
		}
	}

	private boolean newLineBefore() {
		for (int i = fLastEnd; i < fStart; i++) {
			if (fScanner.getSource()[i] == '\n') {
				return true;
			}
		}
		return false;
	}

	private boolean next() {
		fLastEnd = fScanner.currentPosition;
		fToken = fScanner.getNextToken();
		fText = fScanner.getCurrentTokenString();
		fStart = fScanner.startPosition;
		if (fToken == Scanner.TokenNameError) {
			boolean comment = fScanner.getSource()[fStart] == '/';
			fAbort = !fReporter.syntaxError(comment ? "unterminated comment" : "unterminated string", fStart,
					fScanner.currentPosition - 1);
			fToken = comment ? Scanner.TokenNameEOF : Scanner.TokenNameString;
		}
		return true;
	}

	private void error(String message) {
		int end = fToken == Scanner.TokenNameEOF ? fStart : fScanner.currentPosition - 1;
		fAbort = !fReporter.syntaxError(message, fStart, end);
		throw new SyntaxError();
	}

	private <T extends ASTNode> T at(T node, int start) {
		node.sourceStart = start;
		node.sourceEnd = fLastEnd - 1;
		return node;
	}
}
