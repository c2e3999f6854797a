/*
 * Stand-in for the maker's missing base plug-in: creates the AWT image and draws it on an SWT GC
 * through ImageData.
 */
package com.rallemex.util;

import java.awt.image.BufferedImage;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;

public class Renderer implements IRenderer {

	private static final Renderer gRenderer = new Renderer();

	public static IRenderer getRenderer() {
		return gRenderer;
	}

	public BufferedImage createImage(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	public void drawImage(GC gc, BufferedImage image, int x, int y) {
		int w = image.getWidth();
		int h = image.getHeight();
		ImageData data = new ImageData(w, h, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		int[] row = new int[w];
		for (int j = 0; j < h; j++) {
			image.getRGB(0, j, w, 1, row, 0, w);
			data.setPixels(0, j, w, row, 0);
		}
		Image swtImage = new Image(gc.getDevice(), data);
		try {
			gc.drawImage(swtImage, x, y);
		} finally {
			swtImage.dispose();
		}
	}
}
