/*
 * Stand-in for the maker's missing base plug-in: draws AWT images on SWT.
 */
package com.rallemex.util;

import java.awt.image.BufferedImage;

import org.eclipse.swt.graphics.GC;

public interface IRenderer {

	BufferedImage createImage(int width, int height);

	void drawImage(GC gc, BufferedImage image, int x, int y);
}
