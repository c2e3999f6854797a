/*
 * Checks the script library singleton that the plug-in loads: its global object, which declared
 * names completion offers, and the flags and data of their slots. It also covers static versus
 * prototype members, inheritance, template-named collections, and the separate global used while
 * editing. The complete helper gathers every name the completion walk offers on an object. The
 * instance helper builds an object by calling a global constructor function.
 */
package com.rallemex.wpfe.model;

import static org.junit.jupiter.api.Assertions.*;

import com.rallemex.js.model.Flags;
import com.rallemex.js.model.ICompletionRequestor;
import com.rallemex.js.model.ISlot;
import com.rallemex.js.model.JSFunction;
import com.rallemex.js.model.JSObject;
import com.rallemex.js.model.ObjectImpl;
import com.rallemex.wpfe.OsgiTestFramework;
import com.rallemex.wpfe.internal.WPFEPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The script library as WPFEScriptLoader builds it from the bundle's config/core.js and wpfe.js.
 */
class WPFELibraryTest {

	/**
	 * Fetched once after startup and shared by all tests; none of them sets properties on it.
	 */
	private static JSObject global;

	@BeforeAll
	static void start() throws Exception {
		OsgiTestFramework.start(WPFEPlugin.PLUGIN_ID);
		global = WPFELibrary.getInstance().getGlobal();
	}

	static List<String> complete(JSObject object) {
		List<String> names = new ArrayList<String>();
		// The first accept lets every object be visited; the second records each offered name in
		// walk order, duplicates included.
		object.codeComplete(new ICompletionRequestor() {
			public boolean accept(JSObject o) {
				return true;
			}

			public void accept(JSObject o, String name, ISlot slot) {
				names.add(name);
			}
		}, 0);
		return names;
	}

	static JSObject instance(String type) {
		// A type the global lacks gives null here, so the construct call fails with a
		// NullPointerException.
		return ((JSFunction) global.getProperty(type)).construct(WPFELibrary.getInstance(), global, null);
	}

	@Test
	void libraryLoadsOnceAndCompletesThePublicGlobals() {
		// The same instance from both calls shows the library is built only once.
		assertSame(WPFELibrary.getInstance(), WPFELibrary.getInstance());
		List<String> names = complete(global);
		assertTrue(names.containsAll(Arrays.asList("Object", "String", "Math", "parseInt", "NaN")), names.toString());
		// every element type of the tag table is declared
		for (int id = 1; WPFEHelper.getTagName(id) != null; id++) {
			String tag = WPFEHelper.getTagName(id);
			// Dotted tag names are exempt; every other tag must be a constructor function on the
			// global.
			assertTrue(tag.indexOf('.') > 0 || global.getProperty(tag) instanceof JSFunction, tag);
		}
		// The Stretch slot keeps its enumeration values as a string array under P_VALUE, in this
		// order.
		assertArrayEquals(new String[] { "None", "Fill", "Uniform", "UniformToFill" },
				(String[]) global.getSlot("Stretch").getData(ISlot.P_VALUE));
	}

	@Test
	void declarationsAfterUseArePrivateAndHiddenFromCompletion() {
		List<String> names = complete(global);
		assertNotNull(global.getProperty("Rectangle"));
		// Rectangle resolves yet its slot carries the private flag, which keeps it, like Stretch,
		// out of completion while Math stays public.
		assertTrue(Flags.isPrivate(global.getSlot("Rectangle").getFlags()));
		assertFalse(names.contains("Rectangle"));
		assertFalse(names.contains("Stretch"));
		assertFalse(Flags.isPrivate(global.getSlot("Math").getFlags()));
	}

	@Test
	void staticMembersLiveOnTheConstructorAndInstanceMembersOnItsPrototype() {
		JSObject string = global.getProperty("String");
		// fromCharCode is a static slot on the String function only, while charAt is found only on
		// instances built from it.
		assertTrue(Flags.isStatic(string.getSlot("fromCharCode").getFlags()));
		assertNull(instance("String").getSlot("fromCharCode"));
		assertNotNull(instance("String").getSlot("charAt"));
		assertNull(string.getSlot("charAt"));
	}

	@Test
	void instancesInheritTheMembersOfTheirSuperclasses() {
		JSObject rectangle = instance("Rectangle");
		// P_TYPE names a property's declared type; by these assertions a method property's value
		// is the type name it returns.
		assertEquals("Number", rectangle.getSlot("RadiusX").getData(ISlot.P_TYPE));
		assertEquals("Brush", rectangle.getSlot("Fill").getData(ISlot.P_TYPE));
		assertEquals("DependencyObject", rectangle.getProperty("findName").getValue());
		// RadiusX comes from Rectangle's own declaration, so a sibling shape lacks it.
		assertNull(instance("Ellipse").getSlot("RadiusX"));
	}

	@Test
	void templateInstancesTakeTheirElementType() {
		assertEquals("GradientStop", instance("GradientStopCollection").getProperty("GetItem").getValue());
		// Collection(UIElement, Visual) is named after its second argument
		assertEquals("UIElement", instance("VisualCollection").getProperty("GetItem").getValue());
		// The template itself is not a global; only its named instances are.
		assertNull(global.getProperty("Collection"));
	}

	@Test
	void globalsForEditKeepAdditionsToThemselves() {
		// The edit global reaches shared names such as Math, but a property set on it does not
		// appear on the shared global.
		JSObject edit = WPFELibrary.getInstance().getGlobalForEdit();
		edit.setProperty("page", new ObjectImpl());
		assertNotNull(edit.getProperty("page"));
		assertNotNull(edit.getProperty("Math"));
		assertNull(global.getProperty("page"));
	}
}
