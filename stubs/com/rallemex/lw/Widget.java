/*
 * Stand-in for the maker's missing base plug-in: a lightweight widget painted with Java2D.
 */
package com.rallemex.lw;

import java.awt.Graphics2D;

public abstract class Widget {

	private boolean fVisible = true;

	public boolean isVisible() {
		return fVisible;
	}

	public void setVisible(boolean visible) {
		fVisible = visible;
	}

	public abstract void primitivePaint(Graphics2D g);
}
