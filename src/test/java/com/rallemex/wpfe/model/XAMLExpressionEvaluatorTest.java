/*
 * Checks how a script beside a XAML page is typed. Handler parameters take their types from the
 * element and event that name the handler in the page, and calls such as findName and
 * createFromXaml return element types taken from the page or from markup text. Each test writes
 * the page into a temporary folder, names the script by appending .js to the page's file name, and
 * takes a fresh edit global and evaluator. resolve types a function's parameters into that edit
 * global and evaluate types an expression in a frame over the same global, so a test calls resolve
 * first.
 */
package com.rallemex.wpfe.model;

import static org.junit.jupiter.api.Assertions.*;

import com.rallemex.as.internal.compiler.DefaultErrorHandlingPolicies;
import com.rallemex.as.internal.compiler.ast.Expression;
import com.rallemex.as.internal.compiler.ast.ExpressionStatement;
import com.rallemex.as.internal.compiler.ast.FunctionDeclaration;
import com.rallemex.as.internal.compiler.ast.Statement;
import com.rallemex.as.internal.compiler.impl.CompilerOptions;
import com.rallemex.as.internal.compiler.parser.Scanner;
import com.rallemex.as.internal.compiler.problem.DefaultProblemFactory;
import com.rallemex.as.internal.compiler.problem.ProblemReporter;
import com.rallemex.buffer.Buffer;
import com.rallemex.js.model.ISlot;
import com.rallemex.js.model.JSDoc;
import com.rallemex.js.model.JSFunction;
import com.rallemex.js.model.JSObject;
import com.rallemex.js.parser.CompletionParser;
import com.rallemex.js.parser.ExpressionEvaluator;
import com.rallemex.js.parser.ExpressionEvaluator.ScopeFrame;
import com.rallemex.wpfe.OsgiTestFramework;
import com.rallemex.wpfe.internal.WPFEPlugin;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.Document;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Expressions of a script beside a page, typed as the script tooling types them: the handler's
 * parameters resolved from the page, then expressions evaluated in the script's top-level scope.
 */
class XAMLExpressionEvaluatorTest {

	/**
	 * Three handlers: onDown on a named Rectangle, onKey on a named TextBlock, and onDone on a
	 * named Storyboard inside the Canvas resources.
	 */
	private static final String PAGE = "<Canvas xmlns='http://schemas.microsoft.com/client/2007'"
			+ " xmlns:x='http://schemas.microsoft.com/winfx/2006/xaml'>"
			+ "<Rectangle x:Name='box' MouseLeftButtonDown='onDown'/><TextBlock x:Name='label' KeyDown='onKey'/>"
			+ "<Canvas.Resources><Storyboard x:Name='fade' Completed='onDone'/></Canvas.Resources></Canvas>";

	/**
	 * JUnit gives each test its own empty folder, so pages and links do not carry over between
	 * tests.
	 */
	@TempDir
	File dir;

	private String script;

	private JSObject scope;

	private ExpressionEvaluator evaluator;

	@BeforeAll
	static void start() throws Exception {
		OsgiTestFramework.start(WPFEPlugin.PLUGIN_ID);
	}

	@BeforeEach
	void page() throws Exception {
		// The page is written to disk so that lookups from the script's path find it while no
		// model is open.
		Files.writeString(new File(dir, "page.xaml").toPath(), PAGE);
		script = new File(dir, "page.xaml.js").getPath();
		// A fresh edit global keeps what resolve adds out of the shared global.
		scope = WPFELibrary.getInstance().getGlobalForEdit();
		evaluator = WPFELibrary.getInstance().createExpressionEvaluator();
	}

	private static Statement parse(String text) {
		Scanner scanner = new Scanner();
		scanner.setSource(text.toCharArray());
		// Problems are reported and parsing goes on; only the first top-level statement is
		// returned, so each text should hold one statement.
		return new CompletionParser(new ProblemReporter(DefaultErrorHandlingPolicies.proceedWithAllProblems(),
				new CompilerOptions(), new DefaultProblemFactory()), scanner).parseProgram().statements[0];
	}

	/**
	 * Resolves the parameters of the function that the script text declares first.
	 */
	private boolean resolve(String function, JSDoc jsDoc) {
		// Passes null as the first argument and false as the last; the result tells whether the
		// function was matched to a handler of the page and its parameters typed.
		return evaluator.resolveParameters(null, scope, script, (FunctionDeclaration) parse(function), jsDoc, false);
	}

	private JSObject evaluate(String expression) {
		Expression e = ((ExpressionStatement) parse(expression)).expressions[0];
		// The frame pairs the script path with the edit scope, so parameters typed by resolve are
		// visible to the expression.
		return evaluator.evaluate(e, new ScopeFrame(script, scope));
	}

	private static String typeOf(JSObject object) {
		// Names a type by its constructor's function name, giving null when there is no object.
		return object == null ? null : ((JSFunction) object.getProperty("constructor")).getFunctionName();
	}

	@Test
	void findNameAndCreateFromXamlGiveTheElementTypes() {
		assertTrue(resolve("function onDown(sender, e) {}", null));
		// A literal name in single or double quotes maps to the element with that x:Name;
		// createFromXaml takes its type from the root tag of the markup.
		assertEquals("Rectangle", typeOf(evaluate("sender.findName('box')")));
		assertEquals("TextBlock", typeOf(evaluate("sender.findName(\"label\")")));
		assertEquals("Ellipse", typeOf(evaluate("sender.getHost().content.createFromXaml('<Ellipse Width=\"10\"/>')")));
	}

	@Test
	void findNameOfANameThePageLacksGivesTheDeclaredType() {
		assertTrue(resolve("function onDown(sender, e) {}", null));
		// A name the page lacks, even an empty one, falls back to findName's declared return type.
		assertEquals("DependencyObject", typeOf(evaluate("sender.findName('nothing')")));
		assertEquals("DependencyObject", typeOf(evaluate("sender.findName('')")));
	}

	@Test
	void handlerParametersAreTypedFromTheEventOfThePage() {
		assertTrue(resolve("function onDown(sender, mouse) {}", null));
		assertEquals("Rectangle", typeOf(scope.getProperty("sender")));
		// The second parameter takes the event's args type, and its slot records the script path
		// as its source.
		assertEquals("MouseEventArgs", typeOf(scope.getProperty("mouse")));
		assertEquals(script, scope.getSlot("mouse").getData(ISlot.P_SOURCE));
		assertTrue(resolve("function onKey(target, keys) {}", null));
		assertEquals("KeyboardEventArgs", typeOf(scope.getProperty("keys")));
		// A function that names no handler, or one with no parameters, is not resolved.
		assertFalse(resolve("function notAHandler(sender, e) {}", null));
		assertFalse(resolve("function onDown() {}", null));
	}

	@Test
	void anEventWithoutAnArgsTypeLeavesTheSecondParameterUntyped() {
		assertTrue(resolve("function onDone(storyboard, done) {}", null));
		assertEquals("Storyboard", typeOf(scope.getProperty("storyboard")));
		// Completed has no args type, so done gets no property at all.
		assertNull(scope.getProperty("done"));
	}

	@Test
	void jsDocTypesWinOverThePage() {
		// A @param type overrides the page's type for sender and its text becomes the slot
		// comment; e has no tag and still comes from the page.
		assertTrue(resolve("function onDown(sender, e) {}", new JSDoc("/** @param {Ellipse} sender the shape */")));
		assertEquals("Ellipse", typeOf(scope.getProperty("sender")));
		assertEquals("the shape", scope.getSlot("sender").getData(ISlot.P_COMMENT));
		assertEquals("MouseEventArgs", typeOf(scope.getProperty("e")));
		// With tags for both parameters, resolve reports false.
		assertFalse(resolve("function onDown(sender, e) {}", new JSDoc("/** @param {Line} sender\n @param {EventArgs} e */")));
	}

	@Test
	void anOpenModelServesTheNamesAndItsEditsRefreshThem() throws Exception {
		// The open document renames box to panel, so answers from the model differ from the page
		// on disk.
		Document document = new Document(PAGE.replace("'box'", "'panel'"));
		// the editor opens the page through a link to its folder
		File link = Files.createSymbolicLink(new File(dir, "link").toPath(), dir.toPath()).toFile();
		XAMLModel model = new XAMLModel();
		model.setInput(new Path(new File(link, "page.xaml").getPath()), new Buffer(document));
		XAMLManager manager = XAMLManager.getDefault();
		// After becomeWorkingCopy, findName answers from the open model even though the model's
		// path runs through the link.
		manager.becomeWorkingCopy(model);
		assertEquals("Rectangle", manager.findName(script, "panel"));
		assertNull(manager.findName(script, "box"));
		// Retagging the element in the document is enough; the next findName sees Ellipse with no
		// call on the manager.
		document.replace(document.get().indexOf("Rectangle"), "Rectangle".length(), "Ellipse");
		assertEquals("Ellipse", manager.findName(script, "panel"));
		// the page's other script name finds the same page
		assertEquals("TextBlock", manager.findName(new File(dir, "page.js").getPath(), "label"));
		manager.releaseWorkingCopy(model);
		// Once released, the model no longer answers, and the page on disk has no panel.
		assertNull(manager.findName(script, "panel"));
	}
}
