/*
 * Starts the plug-in's bundle, then picks one of three reports from the arguments. An .xaml path
 * prints the page's element tree with icons and unknown names. A lone non-.xaml argument prints
 * the library's editable globals without reading the file. A script with a function name prints
 * that function's parameter types, and optionally the type and members of an expression evaluated
 * in the same scope. Script text always goes through parse, and typeOf and members format what the
 * evaluator returns.
 */
package com.rallemex.wpfe.examples;

import com.rallemex.as.internal.compiler.DefaultErrorHandlingPolicies;
import com.rallemex.as.internal.compiler.ast.CompilationUnitDeclaration;
import com.rallemex.as.internal.compiler.ast.ExpressionStatement;
import com.rallemex.as.internal.compiler.ast.FunctionDeclaration;
import com.rallemex.as.internal.compiler.ast.Statement;
import com.rallemex.as.internal.compiler.impl.CompilerOptions;
import com.rallemex.as.internal.compiler.parser.Scanner;
import com.rallemex.as.internal.compiler.problem.DefaultProblemFactory;
import com.rallemex.as.internal.compiler.problem.ProblemReporter;
import com.rallemex.buffer.BufferManager;
import com.rallemex.js.model.ICompletionRequestor;
import com.rallemex.js.model.ISlot;
import com.rallemex.js.model.JSDoc;
import com.rallemex.js.model.JSFunction;
import com.rallemex.js.model.JSObject;
import com.rallemex.js.parser.CompletionParser;
import com.rallemex.js.parser.ExpressionEvaluator;
import com.rallemex.js.parser.ExpressionEvaluator.ScopeFrame;
import com.rallemex.wpfe.OsgiTestFramework;
import com.rallemex.wpfe.internal.WPFEImageProvider;
import com.rallemex.wpfe.internal.WPFEPlugin;
import com.rallemex.wpfe.model.WPFELibrary;
import com.rallemex.wpfe.model.WPFESymbolProvider;
import com.rallemex.wpfe.model.XAMLModel;
import com.rallemex.xml.XMLAttr;
import com.rallemex.xml.XMLElement;
import com.rallemex.xml.XMLNode;

import java.io.File;
import java.nio.file.Files;

import org.apache.xerces.util.SymbolTable;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.Node;

/**
 * Does the part of the script and XML tooling that calls the plug-in's script library, evaluator,
 * icons and symbols:
 * <pre>
 * ScriptTool script.js                        the public globals
 * ScriptTool script.js function [expression]  the function's typed parameters, and the members
 *                                             that completion offers on the expression's value
 * ScriptTool page.xaml                        each element with its icon, the names checked
 *                                             against the symbol table
 * </pre>
 */
public class ScriptTool {

	/**
	 * args[0] must be present. The .xaml test is case-sensitive, so "page.XAML" takes a script
	 * branch.
	 */
	public static void main(String[] args) throws Exception {
		OsgiTestFramework.start(WPFEPlugin.PLUGIN_ID);
		String path = new File(args[0]).getCanonicalPath();
		if (path.endsWith(".xaml")) {
			printPage(path);
		} else if (args.length == 1) {
			System.out.println("globals: " + members(WPFELibrary.getInstance().getGlobalForEdit()));
		} else {
			printFunction(path, args[1], args.length > 2 ? args[2] : null);
		}
		// Exits with status 0 after every report, including "no function". The framework's
		// shutdown hook then stops it.
		System.exit(0);
	}

	/**
	 * Problems are reported with the proceed-with-all policy, so parsing goes on past errors. The
	 * unit is returned even after errors are printed, so callers may get only part of the
	 * statements.
	 */
	private static CompilationUnitDeclaration parse(String text) {
		Scanner scanner = new Scanner();
		scanner.setSource(text.toCharArray());
		ProblemReporter reporter = new ProblemReporter(DefaultErrorHandlingPolicies.proceedWithAllProblems(),
				new CompilerOptions(), new DefaultProblemFactory());
		CompilationUnitDeclaration unit = new CompletionParser(reporter, scanner).parseProgram();
		for (String problem : reporter.getProblems()) {
			System.out.println("syntax error: " + problem);
		}
		return unit;
	}

	/**
	 * Reads the file as UTF-8 and searches only top-level statements. The loop does not break, so
	 * with two functions of the same name the last one is used.
	 */
	private static void printFunction(String path, String name, String expression) throws Exception {
		String source = new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
		FunctionDeclaration function = null;
		for (Statement statement : parse(source).statements) {
			if (statement instanceof FunctionDeclaration && name.equals(new String(((FunctionDeclaration) statement).name))) {
				function = (FunctionDeclaration) statement;
			}
		}
		if (function == null) {
			System.out.println("no function " + name);
			return;
		}
		// the documentation comment right before the function
		JSDoc jsDoc = null;
		int start = source.lastIndexOf("/**", function.sourceStart);
		if (start >= 0 && source.substring(source.indexOf("*/", start) + 2, function.sourceStart).trim().isEmpty()) {
			jsDoc = new JSDoc(source.substring(start, function.sourceStart));
		}
		// the script's top-level scope: what it defines stays out of the library's globals
		WPFELibrary library = WPFELibrary.getInstance();
		JSObject scope = library.getGlobalForEdit();
		ExpressionEvaluator evaluator = library.createExpressionEvaluator();
		// The boolean only picks the printed suffix. The parameter types are printed either way,
		// read back from the scope by each parameter's name.
		boolean resolved = evaluator.resolveParameters(null, scope, path, function, jsDoc, false);
		System.out.println("function " + name + (resolved ? "" : " (not an event handler of the page)"));
		// parameters may be null when the function has none.
		for (int i = 0; function.parameters != null && i < function.parameters.length; i++) {
			String parameter = new String(function.parameters[i].name);
			System.out.println("  " + parameter + " : " + typeOf(scope.getProperty(parameter)));
		}
		if (expression != null) {
			// Only a single expression statement is evaluated, such as "a.b". Input like "a; b" or
			// "var x" leaves value null, which prints "unknown" and no members.
			Statement[] statements = parse(expression).statements;
			JSObject value = null;
			if (statements.length == 1 && statements[0] instanceof ExpressionStatement) {
				// Only the first expression is used. It is evaluated over the same scope, so
				// parameter names typed above resolve in it.
				value = evaluator.evaluate(((ExpressionStatement) statements[0]).expressions[0], new ScopeFrame(path, scope));
			}
			System.out.println(expression + " : " + typeOf(value));
			if (value != null) {
				System.out.println("members: " + members(value));
			}
		}
	}

	/**
	 * Gives the function name of the object's "constructor" property. The result is "unknown" for
	 * a null object or a constructor that is not a JSFunction.
	 */
	private static String typeOf(JSObject object) {
		JSObject type = object == null ? null : object.getProperty("constructor");
		return type instanceof JSFunction ? ((JSFunction) type).getFunctionName() : "unknown";
	}

	/**
	 * Builds one line per completion slot: the name, "()" when the slot holds a function, and then
	 * a type. For a function the type is the function's value; otherwise it is the slot's P_TYPE
	 * data, and it is left out when null. Returns an empty string when nothing is offered.
	 */
	private static String members(JSObject object) {
		StringBuilder members = new StringBuilder();
		object.codeComplete(new ICompletionRequestor() {
			// Accepts every object, so no object is filtered out of the completion.
			public boolean accept(JSObject o) {
				return true;
			}

			public void accept(JSObject o, String name, ISlot slot) {
				Object type = slot.getObject() instanceof JSFunction ? slot.getObject().getValue() : slot.getData(ISlot.P_TYPE);
				members.append("\n  ").append(name).append(slot.getObject() instanceof JSFunction ? "()" : "")
						.append(type == null ? "" : " : " + type);
			}
		}, 0);
		return members.toString();
	}

	private static void printPage(String path) {
		// Makes sure an SWT display exists before the model hands out images.
		Display.getDefault();
		XAMLModel model = new XAMLModel();
		model.setInput(new Path(path), BufferManager.getDefault().getBuffer(new Path(path)));
		SymbolTable symbols = new SymbolTable();
		// The table is filled with the grammar's names and is used below to flag unknown tags and
		// attributes.
		new WPFESymbolProvider().initialize(symbols);
		printElement(model, model.getXMLDocument().getDocumentElement(), symbols, "");
	}

	/**
	 * Finds the icon by object identity: each provider name whose image is the very object the
	 * model gave becomes the icon, and the last match wins. The result is "none" when there is no
	 * image.
	 */
	private static void printElement(XAMLModel model, XMLElement element, SymbolTable symbols, String indent) {
		Image image = model.getImage(element);
		String icon = "none";
		WPFEImageProvider images = new WPFEImageProvider();
		for (String name : images.getImages()) {
			if (image != null && images.getImage(name) == image) {
				icon = "icons/full/obj16/" + name + ".gif";
			}
		}
		StringBuilder names = new StringBuilder();
		for (XMLAttr attr : element.getAttrs()) {
			// Namespace declarations such as "xmlns:x" are skipped. Any other attribute is checked
			// under its full name, prefix included.
			if (!attr.getName().startsWith("xmlns") && !symbols.containsSymbol(attr.getName())) {
				names.append(" unknown attribute ").append(attr.getName());
			}
		}
		System.out.println(indent + element.getLocalName() + "  icon: " + icon
				+ (symbols.containsSymbol(element.getLocalName()) ? "" : "  unknown tag") + names);
		// Recurses into element children only, indenting two more spaces per level, so text and
		// comments are skipped.
		for (XMLNode child : element.getChildren()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				printElement(model, (XMLElement) child, symbols, indent + "  ");
			}
		}
	}
}
