/*
 * Builds, on first use, a registry of image descriptors from the plugin bundle's icons/full/obj16
 * entries, plus a set of the names they are registered under. A file whose stem matches a known
 * tag id is keyed by that tag's name; otherwise the stem itself is the key. Both static fields are
 * filled in the same one-time scan inside getImageRegistry, and getImages and get each reach that
 * scan before reading. Neither field is reset here, so the scan runs once per class load.
 */
package com.rallemex.wpfe.internal;

import com.rallemex.wpfe.model.WPFEConstants;
import com.rallemex.wpfe.model.WPFEHelper;

import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.Bundle;

/**
 * Utility class to get icons by using object id.
 */
public class WPFEImages {

	public static final IPath ICONS_PATH = new Path("icons/full");

	private static final String T_OBJ = "obj16";

	/**
	 * The $nl$ prefix lets FileLocator.find substitute a locale-specific path segment when it
	 * resolves the icon.
	 */
	private static final String NL = "$nl$/";

	/**
	 * Registry keys added so far; every entry also has a descriptor in fgImageRegistry.
	 */
	private static Set fgNames;

	private static ImageRegistry fgImageRegistry;

	static ImageRegistry getImageRegistry() {
		if (fgImageRegistry == null) {
			fgNames = new HashSet();
			fgImageRegistry = new ImageRegistry();
			Bundle bundle = WPFEPlugin.getDefault().getBundle();
			// object images
			Enumeration objEnum = bundle.getEntryPaths(ICONS_PATH
					.append(T_OBJ).toString());
			if (objEnum != null) {
				while (objEnum.hasMoreElements()) {
					String iconPath = (String) objEnum.nextElement();
					int nameStart = iconPath.lastIndexOf('/');
					// Requires a slash after index 0 and a dot after a non-empty name, so entries
					// without an extension or a name are skipped.
					if (nameStart > 0) {
						int nameEnd = iconPath.lastIndexOf('.');
						if (nameEnd > nameStart + 1) {
							String name = iconPath.substring(nameStart + 1,
									nameEnd);
							// If the stem is not a known tag, retry with its first letter
							// capitalised, e.g. "button" then "Button"; a known id then replaces
							// the stem with the tag's own name, so keys follow tag spelling.
							int id = WPFEHelper.getTagId(name);
							if (id == WPFEConstants.UNKNOWN
									&& Character.isLowerCase(name.charAt(0))) {
								char[] chars = name.toCharArray();
								chars[0] = Character.toUpperCase(chars[0]);
								id = WPFEHelper.getTagId(new String(chars));
							}
							if (id != WPFEConstants.UNKNOWN) {
								name = WPFEHelper.getTagName(id);
							}
							if (name != null) {
								URL url = FileLocator.find(bundle, new Path(NL
										+ iconPath), null);
								if (url != null) {
									// Entries whose URL cannot be resolved are skipped, so the
									// name set lists only keys that have a descriptor.
									fgNames.add(name);
									fgImageRegistry.put(name, ImageDescriptor
											.createFromURL(url));
								}
							}
						}
					}
				}
			}
		}
		return fgImageRegistry;
	}

	public static String[] getImages() {
		// fgNames is created at the start of the first scan, so null here means the registry was
		// never built.
		if (fgNames == null) {
			getImageRegistry();
		}
		String[] result = new String[fgNames.size()];
		fgNames.toArray(result);
		return result;
	}

	public static Image get(String id) {
		return getImageRegistry().get(id);
	}

}
