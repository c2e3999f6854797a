/*
 * A UIElement container that keeps its children in a growable array and paints an optional
 * background rectangle before them. Its geometry bounds are the canvas width and height. Its
 * primitive bounds are the union of the children's transformed bounds, stretched so the right and
 * bottom edges reach at least the canvas size.
 */
package com.rallemex.wpfe.model.render;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

public class Canvas extends UIElement {

	private static final UIElement[] NO_CHILDREN = new UIElement[0];

	private int count;

	private UIElement[] children = NO_CHILDREN;

	private Paint background;

	public Paint getBackground() {
		return background;
	}

	public void setBackground(Paint pb) {
		background = pb;
	}

	public void addChild(UIElement element) {
		if (count >= children.length) {
			UIElement[] old = children;
			// Grows the array by about one half plus one: capacities run 0, 1, 2, 4, 7, 11, so
			// each add is amortised constant time.
			children = new UIElement[count * 3 / 2 + 1];
			if (count > 0) {
				System.arraycopy(old, 0, children, 0, count);
			}
		}
		children[count++] = element;
	}

	public Rectangle2D getOriginBounds() {
		return getGeometryBounds();
	}

	public Rectangle2D getGeometryBounds() {
		if (width > 0 && height > 0) {
			return new Rectangle2D.Double(0, 0, width, height);
		}
		return null;
	}

	/**
	 * With no children, the bounds are the canvas rectangle, or null when width or height is not
	 * positive. With children, null results are skipped, and the method returns null if every
	 * child returned null.
	 */
	public Rectangle2D getPrimitiveBounds() {
		if (count == 0) {
			if (width > 0 && height > 0) {
				return new Rectangle2D.Double(0, 0, width, height);
			}
			return null;
		} else {
			Rectangle2D bounds = null, w;
			int c = 0;
			while (c < count) {
				w = children[c++].getTransformedBounds(IDENTITY);
				if (w != null) {
					if (bounds == null) {
						bounds = w;
					} else {
						bounds.add(w);
					}
				}
			}
			if (bounds != null) {	
				// Compares the canvas size to the union's max edge, so a union that starts left of
				// or above 0 is still widened to the canvas size.
				if (width > bounds.getMaxX()) {
					
					if (height > bounds.getMaxY()) {
						//此刻宽、高都超出时
						bounds.add(width,height);
					}
					else {
						//此刻仅宽度>bounds
						bounds.add(width,bounds.getMaxY());
					}
				}
				else if (height > bounds.getMaxY()) {
					//此时仅高度>bounds.maxY
					bounds.add(bounds.getMaxX(), height);
					
				}	
			}
			return bounds;
		}
	}

	/*
	 * @see com.rallemex.wpfe.model.render.UIElement.primitivePaint(Graphics2D)
	 */
	public void primitivePaint(Graphics2D g) {
		// The background fills the canvas size first, so children draw on top; the previous paint
		// is restored afterwards.
		if (background != null) {
			double width = getWidth();
			double height = getHeight();
			if (width > 0 && height > 0) {
				Paint old = g.getPaint();
				g.setPaint(background);
				g.fill(new Rectangle2D.Double(0, 0, width, height));
				g.setPaint(old);
			}
		}
		if (count == 0) {
			return;
		}
		for (int i = 0; i < count; i++) {
			children[i].paint(g);
		}
	}
}
