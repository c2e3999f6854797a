/*
 * Checks that the design part draws a page, zooms it and redraws it after an edit, by reading
 * pixels back from the screen. Each test builds a shell, a document holding a 100 x 100 red
 * rectangle, and a model over that document. It hands the model to the part through an anonymous
 * editor, then sizes the part's canvas. The activate helper fires Activate and then pumps the
 * display, so painting and any rebuild have run before pixels are sampled. Zoom changes and
 * scroll-bar drags call it before asserting.
 */
package com.rallemex.wpfe.internal.editors;

import static org.junit.jupiter.api.Assertions.*;

import com.rallemex.buffer.Buffer;
import com.rallemex.wpfe.OsgiTestFramework;
import com.rallemex.wpfe.internal.WPFEPlugin;
import com.rallemex.wpfe.model.XAMLModel;
import com.rallemex.xml.XMLModel;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The editor's design part on a shell, bound to the editor's model as the editor binds it.
 */
class XAMLDesignPartTest {

	private Display display;

	private Shell shell;

	/**
	 * Kept so a test can edit the text under the model and watch the canvas follow.
	 */
	private Document document;

	private XAMLDesignPart part;

	/**
	 * The part's control, cast to Canvas; the tests size it, read its scroll bars and menu, and
	 * copy pixels from it.
	 */
	private Canvas canvas;

	@BeforeAll
	static void start() throws Exception {
		OsgiTestFramework.start(WPFEPlugin.PLUGIN_ID);
	}

	@BeforeEach
	void open() throws InterruptedException {
		display = Display.getDefault();
		shell = new Shell(display);
		shell.setSize(300, 200);
		document = new Document("<Canvas xmlns='http://schemas.microsoft.com/client/2007'>"
				+ "<Rectangle Width='100' Height='100' Fill='Red'/></Canvas>");
		XAMLModel model = new XAMLModel();
		// The buffer wraps the document field, so replacing text in that document reaches this
		// model.
		model.setInput(new Path("/tmp/page.xaml"), new Buffer(document));
		// The anonymous editor overrides only getModel, so the part reads the model built just
		// above.
		part = new XAMLDesignPart(new XAMLEditor() {
			public XMLModel getModel() {
				return model;
			}
		});
		part.createPartControl(shell);
		canvas = (Canvas) part.getControl();
		// Bounds are set before the shell opens so the client area is a known 300 x 200.
		canvas.setBounds(0, 0, 300, 200);
		shell.open();
		activate();
	}

	@AfterEach
	void close() {
		part.dispose();
		shell.dispose();
	}

	private void activate() throws InterruptedException {
		canvas.notifyListeners(SWT.Activate, new Event());
		// Pumps events for a fixed 500 ms rather than until the queue is idle, sleeping 10 ms
		// whenever it is empty, so delayed repaints also get to run.
		long end = System.currentTimeMillis() + 500;
		while (System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				Thread.sleep(10);
			}
		}
	}

	/**
	 * A pixel of the canvas as the screen shows it.
	 */
	private RGB pixel(int x, int y) {
		// Copies the single screen pixel at x,y into a 1 x 1 image, then maps its value through
		// the image's palette so the result is an RGB for any screen depth.
		Image image = new Image(display, 1, 1);
		GC gc = new GC(canvas);
		gc.copyArea(image, x, y);
		gc.dispose();
		ImageData data = image.getImageData();
		image.dispose();
		return data.palette.getRGB(data.getPixel(0, 0));
	}

	private void zoom(String text) throws InterruptedException {
		// Each item is marked selected only if its text matches and then gets a Selection event,
		// so items that were selected before also see the change.
		for (MenuItem item : canvas.getMenu().getItems()) {
			item.setSelection(item.getText().equals(text));
			item.notifyListeners(SWT.Selection, new Event());
		}
		activate();
	}

	@Test
	void drawsThePageZoomsAndRebuildsAfterAnEdit() throws Exception {
		// the page sits inside a 20 pixel border
		assertEquals(new RGB(255, 0, 0), pixel(60, 60));
		// 10,10 lies in the border, outside the page.
		assertNotEquals(new RGB(255, 0, 0), pixel(10, 10));
		assertFalse(canvas.getHorizontalBar().getVisible());

		zoom("400%");
		assertTrue(canvas.getHorizontalBar().getVisible());
		// At 400% the 100-pixel rectangle is 400 wide, and the 20-pixel border on each side brings
		// the horizontal maximum to 440.
		assertEquals(400 + 40, canvas.getHorizontalBar().getMaximum());
		zoom("50%");
		// At 50% the rectangle spans 20 to 70 on screen, so 60,60 is inside it and 80,80 past it.
		assertEquals(new RGB(255, 0, 0), pixel(60, 60));
		assertNotEquals(new RGB(255, 0, 0), pixel(80, 80));

		// Only the document changes here, with no call on the part; after events are pumped the
		// canvas must show blue.
		document.replace(document.get().indexOf("Red"), 3, "Blue");
		activate();
		assertEquals(new RGB(0, 0, 255), pixel(60, 60));
	}

	@Test
	void theViewFollowsEveryStepOfAScrollBarDrag() throws Exception {
		// small enough that the whole canvas shows in the shell
		canvas.setBounds(0, 0, 200, 150);
		zoom("400%");
		// two steps of each drag before the canvas repaints: a little, then to the end
		for (ScrollBar bar : new ScrollBar[] { canvas.getHorizontalBar(), canvas.getVerticalBar() }) {
			// Each step sets the selection and fires Selection as a drag would; asking for
			// getMaximum lets the bar clamp the value to its last reachable position.
			bar.setSelection(10);
			bar.notifyListeners(SWT.Selection, new Event());
			bar.setSelection(bar.getMaximum());
			bar.notifyListeners(SWT.Selection, new Event());
		}
		activate();
		// at the end the page's trailing border shows at the right and at the bottom
		Rectangle area = canvas.getClientArea();
		// At 400% the rectangle is far larger than the 200 x 150 view, so it still fills the top
		// left of the scrolled view.
		assertEquals(new RGB(255, 0, 0), pixel(60, 60));
		assertNotEquals(new RGB(255, 0, 0), pixel(area.width - 10, 60));
		assertNotEquals(new RGB(255, 0, 0), pixel(60, area.height - 10));
	}
}
