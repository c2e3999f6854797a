/*
 * Looks up icon images by name in WPFEImages and returns null for a null or empty name.
 */
package com.rallemex.wpfe.internal;

import com.rallemex.util.ImageProvider;

import org.eclipse.swt.graphics.Image;

/**
 * Image provider backed by the WPFE object icons.
 */
public class WPFEImageProvider implements ImageProvider {

	public String[] getImages() {
		return WPFEImages.getImages();
	}

	public Image getImage(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		Image result = WPFEImages.get(name);
		if (result == null) {
			// When the exact name has no image, retry once with the first letter upper-cased, e.g.
			// "button" then "Button"; names already starting upper-case get no retry.
			char ch = name.charAt(0);
			if (Character.isLowerCase(ch)) {
				char[] chars = name.toCharArray();
				chars[0] = Character.toUpperCase(ch);
				result = WPFEImages.get(new String(chars));
			}
		}
		return result;
	}

}
