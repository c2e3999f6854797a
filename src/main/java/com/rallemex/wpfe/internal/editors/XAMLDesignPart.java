/*
 * Renders the editor's XAML model as a zoomable, scrollable design preview on an SWT canvas. The
 * model is handed to an XAMLModelSynchronizer; when the canvas is activated and the synchronizer
 * reports it is out of date, update rebuilds the UIElement tree, layout measures its scaled bounds
 * plus a page border and configures the scroll bars, and a redraw follows. onPaint draws the tree
 * with Java2D into a cached BufferedImage no larger than the client area and copies it to the
 * canvas through the IRenderer. Resizing, scrolling, a zoom change and clear each drop that cache,
 * so the next paint renders again.
 */
package com.rallemex.wpfe.internal.editors;

import com.rallemex.ui.part.IPart;
import com.rallemex.util.IRenderer;
import com.rallemex.util.Renderer;
import com.rallemex.widget.UIUtils;
import com.rallemex.wpfe.model.render.UIElement;
import com.rallemex.wpfe.model.render.XAMLModelSynchronizer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * Designer widget
 */
public class XAMLDesignPart implements IPart {

	private XAMLEditor fEditor;

	private Canvas fCanvas;

	private UIElement fWidget;

	/**
	 * Back buffer of the visible page area; null means the next paint must render it again.
	 */
	private BufferedImage fCachedImage;

	/**
	 * AWT copy of the canvas background colour, used to clear the back buffer so it matches the
	 * margins.
	 */
	private Color bgColor;

	private XAMLModelSynchronizer fModelSynchronizer;

	/**
	 * Bit set read and written only through getFlag and setFlag.
	 */
	private int flags = 0;

	/**
	 * Top-left of the scaled widget bounds; negative values shift painting so content left of or
	 * above the origin comes into view.
	 */
	private int fX, fY;

	/**
	 * Scaled content size plus both page borders, as computed in layout.
	 */
	private int fWidth;

	private int fHeight;

	/**
	 * Current scroll positions, copied from the scroll bars.
	 */
	private int fOffsetX;

	private int fOffsetY;

	/**
	 * Zoom factors; the zoom menu sets both to the same value, 1.0 being 100%.
	 */
	private double sx = 1.0, sy = 1.0;

	private static final int PAGE_BORDER = 20;

	public XAMLDesignPart(XAMLEditor editor) {
		fModelSynchronizer = new XAMLModelSynchronizer();
		fEditor = editor;
	}

	/**
	 * Creates the SWT controls for this part.
	 */
	public void createPartControl(Composite parent) {
		// NO_BACKGROUND because onPaint fills the margins and draws the page itself;
		// NO_REDRAW_RESIZE because onResize requests its own redraw.
		fCanvas = new Canvas(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.NO_BACKGROUND | SWT.NO_REDRAW_RESIZE);
		// One listener dispatches the canvas events and the zoom items' Selection events.
		Listener listener = new Listener() {

			public void handleEvent(Event event) {
				switch (event.type) {
				case SWT.Paint:
					onPaint(event);
					break;
				case SWT.Resize:
					onResize(event);
					break;
				case SWT.Selection:
					onMenuClicked(event);
					break;
				case SWT.Activate:
					onActive(event);
				}
			}

		};
		Display display = parent.getDisplay();
		org.eclipse.swt.graphics.Color bgc = display.getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW);
		RGB rgb = bgc.getRGB();
		bgColor = new Color(rgb.red, rgb.green, rgb.blue);
		fCanvas.setBackground(bgc);
		Menu menu = new Menu(fCanvas);
		fCanvas.setMenu(menu);
		fCanvas.addListener(SWT.Paint, listener);
		fCanvas.addListener(SWT.Activate, listener);
		fCanvas.addListener(SWT.Resize, listener);
		ScrollBar hBar = fCanvas.getHorizontalBar();
		if (hBar != null) {
			hBar.setIncrement(10);
			hBar.setPageIncrement(50);
			hBar.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					hScroll();
				}
			});
		}
		ScrollBar vBar = fCanvas.getVerticalBar();
		if (vBar != null) {
			vBar.setIncrement(10);
			vBar.setPageIncrement(50);
			vBar.addListener(SWT.Selection, new Listener() {
				public void handleEvent(Event event) {
					vScroll();
				}
			});
		}
		addZoomMenu(menu, listener);
		
		// The synchronizer needs the editor's model before update can build a widget tree.
		fModelSynchronizer.setModel(fEditor.getModel());
	}

	protected void addZoomMenu(Menu menu, Listener listener) {
		// Each item keeps its percentage as data; 100 starts selected to match the initial scale
		// of 1.0.
		int[] values = new int[] { 10, 25, 50, 75, 100, 125, 150, 175, 200,
				250, 300, 400, 600, 800 };
		for (int i = 0; i < values.length; i++) {
			int v = values[i];
			MenuItem mi = new MenuItem(menu, SWT.RADIO);
			mi.setText(String.valueOf(v) + "%");
			mi.setData(new Integer(v));
			if (v == 100) {
				mi.setSelection(true);
			}
			mi.addListener(SWT.Selection, listener);
		}
	}

	/**
	 * Drops only the back buffer; the widget tree is kept and the next paint renders it again.
	 */
	void clear() {
		fCachedImage = null;
	}

	/*
	 * @see IPart#dispose()
	 */
	public void dispose() {
		if (fModelSynchronizer != null) {
			fModelSynchronizer.dispose();
			fModelSynchronizer = null;
		}
		fEditor = null;
	}

	/**
	 * Returns the SWT control for this part.
	 */
	public Control getControl() {
		return fCanvas;
	}

	/**
	 * Sets the focus to this part.
	 */
	public void setFocus() {
		Control c = getControl();
		if (UIUtils.okToUse(c)) {
			c.setFocus();
		}
	}

	/*
	 * @see IPart#getTitle()
	 */
	public String getTitle() {
		return "Design";
	}

	/*
	 * @see IPart#getImage()
	 */
	public Image getImage() {
		return null;
	}

	/*
	 * @see IPart#getTitleToolTip()
	 */
	public String getTitleToolTip() {
		return null;
	}

	/*
	 * @see IPart#addPropertyChangeListener(IPropertyChangeListener)
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
	}

	/*
	 * @see IPart#removePropertyChangeListener(IPropertyChangeListener)
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
	}

	protected void onActive(Event event) {
		// The rebuild is deferred to a later run of the event loop, and update checks the
		// synchronized state again before rebuilding.
		if (!fModelSynchronizer.isSynchronized()) {
			fCanvas.getDisplay().asyncExec(new Runnable() {
				public void run() {
					update();
				}
			});
		}
	}

	protected void update() {
		if (!fModelSynchronizer.isSynchronized()) {
			fCachedImage = null;
			fWidget = fModelSynchronizer.build();
			layout();
			fCanvas.redraw();
		}
	}

	protected void onPaint(Event event) {
		GC gc = event.gc;
		if (fWidget == null) {
			gc.fillRectangle(event.x, event.y, event.width, event.height);
			return;
		}
		// Visible page size: total size less the scroll offset and the trailing border, e.g.
		// fWidth 440 and fOffsetX 100 give w = 440 - 100 - 20 = 320; nothing is left to draw at
		// zero or below.
		int w = fWidth - fOffsetX - PAGE_BORDER;
		int h = fHeight - fOffsetY - PAGE_BORDER;
		if (w <= 0 || h <= 0) {
			gc.fillRectangle(event.x, event.y, event.width, event.height);
			return;
		}
		// Content offset at which the buffer starts; while the leading border is still on screen
		// (offset under 20) this is 0.
		int cx = fOffsetX - PAGE_BORDER;
		int cy = fOffsetY - PAGE_BORDER;
		if (cx < 0) {
			cx = 0;
		}
		if (cy < 0) {
			cy = 0;
		}
		Rectangle r = fCanvas.getClientArea();
		IRenderer renderer = Renderer.getRenderer();
		// cache the backbuffer
		if (fCachedImage == null) {
			// The buffer is clipped to the client area, so a new one is never larger than the
			// visible canvas.
			if (w > r.width) {
				w = r.width;
			}
			if (h > r.height) {
				h = r.height;
			}
			fCachedImage = renderer.createImage(w, h);
			Graphics2D g2 = fCachedImage.createGraphics();
			g2.setBackground(bgColor);
			g2.clearRect(0, 0, w, h);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setClip(0, 0, w, h);
			// A negative bounds origin is shifted into view; a positive one needs no shift because
			// layout added it to the size.
			if (fX < 0) {
				if (fY < 0) {
					g2.translate(-fX, -fY);
				} else {
					g2.translate(-fX, 0);
				}
			} else {
				if (fY < 0) {
					g2.translate(0, -fY);
				}
			}
			// Scroll translation comes before scaling, so the pixel offsets are not multiplied by
			// the zoom.
			g2.translate(-cx, -cy);
			g2.scale(sx, sy);
			g2.setPaint(Color.black);
			fWidget.paint(g2);
			g2.dispose();
		}
		// Screen position of the buffer is the part of the leading border still visible, e.g.
		// offset 5 gives 15 and offset 30 gives 0.
		cx = PAGE_BORDER - fOffsetX;
		cy = PAGE_BORDER - fOffsetY;
		if (cx < 0) {
			cx = 0;
		} else {
			// Draws the margins
			gc.fillRectangle(0, 0, cx, r.height);
		}
		if (cy < 0) {
			cy = 0;
		} else {
			// Draws the margins
			gc.fillRectangle(cx, 0, r.width, cy);
		}
		// The strips right of and below the page are filled here because the canvas paints no
		// background of its own.
		if (w < r.width) {
			int sx = cx + w;
			gc.fillRectangle(sx, cy, r.width - sx, h);
		}
		if (h < r.height) {
			int sy = cy + h;
			if (sy < r.height) {
				gc.fillRectangle(cx, sy, r.width - cx, r.height - sy);
			}
		}
		// Only the w by h page area of the buffer reaches the canvas.
		gc.setClipping(cx, cy, w, h);
		renderer.drawImage(gc, fCachedImage, r.x + cx, r.y + cy);
	}

	protected void onResize(Event event) {
		fCachedImage = null;
		layout();
		fCanvas.redraw();
	}

	protected void onMenuClicked(Event event) {
		if (event.widget instanceof MenuItem) {
			MenuItem mi = (MenuItem) event.widget;
			// Radio items also send Selection when they are deselected; only the newly selected
			// item is acted on.
			if (!mi.getSelection()) {
				return;
			}
			Object data = mi.getData();
			if (data instanceof Integer) {
				// The item's percentage becomes a factor, e.g. 150 gives 1.5; if it equals the
				// current sy the zoom is unchanged and nothing is redone.
				sx = ((Integer) data).intValue();
				sx = sx / 100;
				if (sx != sy) {
					sy = sx;
					fCachedImage = null;
					layout();
					fCanvas.redraw();
				}
			}
		}
	}

	protected boolean getFlag(int flag) {
		return (flags & flag) != 0;
	}

	protected void setFlag(int flag, boolean value) {
		if (value) {
			flags |= flag;
		} else {
			flags &= ~flag;
		}
	}

	private void hScroll() {
		// Scrolling before the first build is ignored; the offset is read from the bar again in
		// layout().
		if (fWidget == null) {
			return;
		}
		int selection = fCanvas.getHorizontalBar().getSelection();
		if (fOffsetX != selection) {
			fOffsetX = selection;
			fCachedImage = null;
			fCanvas.redraw();
		}
	}

	/**
	 * Vertical counterpart of hScroll.
	 */
	private void vScroll() {
		if (fWidget == null) {
			return;
		}
		int selection = fCanvas.getVerticalBar().getSelection();
		if (fOffsetY != selection) {
			fOffsetY = selection;
			fCachedImage = null;
			fCanvas.redraw();
		}
	}

	protected void layout() {
		Rectangle r = fCanvas.getBounds();
		// Skipped while the canvas has no size yet, before it is first laid out.
		if (r.width <= 0 || r.height <= 0) {
			return;
		}
		ScrollBar hbar = fCanvas.getHorizontalBar();
		ScrollBar vbar = fCanvas.getVerticalBar();

		if (fWidget == null) {
			hbar.setVisible(false);
			vbar.setVisible(false);
			return;
		}

		// Bounds are taken at the current zoom, so scroll ranges follow the zoomed size.
		AffineTransform tx = AffineTransform.getScaleInstance(sx, sy);
		Rectangle2D b2d = fWidget.getTransformedBounds(tx);
		if (b2d == null) {
			fWidth = fHeight = 0;
			fX = fY = 0;
		} else {
			java.awt.Rectangle bbox = b2d.getBounds();
			fX = bbox.x;
			fY = bbox.y;
			fWidth = bbox.width;
			// A positive origin adds empty space before the content, e.g. x 10 and width 100 give
			// 110, and with both borders fWidth becomes 150.
			if (fX > 0) {
				fWidth += fX;
			}
			fHeight = bbox.height;
			if (fY > 0) {
				fHeight += fY;
			}
		}
		fWidth += 2 * PAGE_BORDER;
		fHeight += 2 * PAGE_BORDER;

		int border = fCanvas.getBorderWidth();
		r.width -= 2 * border;
		r.height -= 2 * border;

		// Showing one bar shrinks the client area in the other direction, which can make the other
		// bar necessary as well.
		if (fWidth <= r.width) {
			if (fHeight <= r.height) {
				hbar.setVisible(false);
				vbar.setVisible(false);
			} else { // higher but not wider
				vbar.setVisible(true);
				Point vSize = vbar.getSize();
				if (vSize != null) {
					r.width -= vSize.x;
				}
				hbar.setVisible(fWidth > r.width);
			}
		} else {
			// wider but not higher
			if (fHeight <= r.height) {
				hbar.setVisible(true);
				Point hSize = hbar.getSize();
				if (hSize != null) {
					r.height -= hSize.y;
				}
				vbar.setVisible(fHeight > r.height);
			} else { // wider and higher
				hbar.setVisible(true);
				Point hSize = hbar.getSize();
				if (hSize != null) {
					r.height -= hSize.y;
				}
				vbar.setVisible(fHeight > r.height);
			}
		}

		// The client area is read again because the bars just made visible reduce it.
		r = fCanvas.getClientArea();
		setRange(hbar, r.width, fWidth);
		setRange(vbar, r.height, fHeight);
		// setRange may have reset the selection, so the offsets are read back from the bars.
		fOffsetX = hbar.getSelection();
		fOffsetY = vbar.getSelection();
	}

	/**
	 * The thumb covers the visible part, with steps of 1/20 and 3/4 of it, e.g. client 400 and
	 * content 1000 give thumb 400, increment 20 and page 300; when the content fits, the selection
	 * returns to 0.
	 */
	protected void setRange(ScrollBar bar, int clientSize, int contentSize) {
		bar.setMaximum(contentSize);
		int v = Math.min(clientSize, contentSize);
		bar.setThumb(v);
		bar.setIncrement(v / 20);
		bar.setPageIncrement(v * 3 / 4);
		v = contentSize - clientSize;
		if (bar.getSelection() >= v && v <= 0) {
			bar.setSelection(0);
		}
	}

}
