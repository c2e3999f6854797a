/*
 * Starts the plug-in bundle and an SWT display once, then checks three things: each tag has its
 * icon in the image provider, the model hands elements their tag's icon, and the symbol provider
 * fills a table with the grammar's names.
 */
package com.rallemex.wpfe.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.rallemex.buffer.Buffer;
import com.rallemex.wpfe.OsgiTestFramework;
import com.rallemex.wpfe.model.WPFEHelper;
import com.rallemex.wpfe.model.WPFESymbolProvider;
import com.rallemex.wpfe.model.XAMLModel;
import com.rallemex.xml.XMLElement;

import java.util.Arrays;
import java.util.List;

import org.apache.xerces.util.SymbolTable;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.Document;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Icons by tag name from the bundle, and the symbols of the XAML grammar.
 */
class WPFEImagesTest {

	@BeforeAll
	static void start() throws Exception {
		OsgiTestFramework.start(WPFEPlugin.PLUGIN_ID);
		// Runs once for all tests, so a display exists before any image is made.
		Display.getDefault();
	}

	@Test
	void everyElementTagHasItsIcon() {
		List<String> images = Arrays.asList(new WPFEImageProvider().getImages());
		// Walks tag ids from 1 until getTagName gives null. A tag must have an icon exactly when
		// its name has no dot, so property tags such as Canvas.Resources have none.
		for (int id = 1; WPFEHelper.getTagName(id) != null; id++) {
			String tag = WPFEHelper.getTagName(id);
			assertEquals(tag.indexOf('.') < 0, images.contains(tag), tag);
		}
		Image image = WPFEImages.get("Rectangle");
		assertEquals(16, image.getBounds().width);
		// The provider must return the same Image object as WPFEImages for the lower-case name,
		// and null for an unknown name.
		assertSame(image, new WPFEImageProvider().getImage("rectangle"));
		assertNull(new WPFEImageProvider().getImage("noSuchTag"));
	}

	@Test
	void modelElementsGetTheIconOfTheirTag() {
		XAMLModel model = new XAMLModel();
		model.setInput(new Path("/page.xaml"), new Buffer(new Document(
				"<Canvas xmlns='http://schemas.microsoft.com/client/2007'><Canvas.Resources/><Ellipse/></Canvas>")));
		XMLElement canvas = model.getXMLDocument().getDocumentElement();
		assertSame(WPFEImages.get("Canvas"), model.getImage(canvas));
		// The property element Canvas.Resources gets no icon, and a plain string that is not an
		// element gets null too.
		assertNull(model.getImage(canvas.getChildren()[0]));
		assertSame(WPFEImages.get("Ellipse"), model.getImage(canvas.getChildren()[1]));
		assertNull(model.getImage("Ellipse"));
	}

	@Test
	void theSymbolProviderFillsTheTableWithTheGrammarsNames() {
		SymbolTable table = new SymbolTable();
		new WPFESymbolProvider().initialize(table);
		// Element names, attached properties, property elements, the x: attribute, the namespace
		// URI and an event name must all be in the table.
		for (String name : new String[] { "Canvas", "Canvas.Left", "LinearGradientBrush.GradientStops", "x:Name",
				"http://schemas.microsoft.com/client/2007", "MouseLeftButtonDown" }) {
			assertTrue(table.containsSymbol(name), name);
		}
		assertFalse(table.containsSymbol("NoSuchTag"));
	}
}
