/*
 * Stand-in for the maker's missing base plug-in: gives images by name.
 */
package com.rallemex.util;

import org.eclipse.swt.graphics.Image;

public interface ImageProvider {

	String[] getImages();

	Image getImage(String name);
}
