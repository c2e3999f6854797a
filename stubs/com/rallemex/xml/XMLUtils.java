/*
 * Stand-in for the maker's missing XML plug-in: helpers on the XML model.
 */
package com.rallemex.xml;

import org.apache.xerces.util.XMLChar;

public class XMLUtils {

	public static String getValue(XMLAttr attr) {
		return attr == null ? null : attr.getValue();
	}

	/**
	 * The value of the element's attribute with this qualified name, or null.
	 */
	public static String getAttrValue(XMLElement element, String name) {
		XMLAttr[] attrs = element.getAttrs();
		for (int i = 0; i < attrs.length; i++) {
			if (attrs[i].getName().equals(name)) {
				return attrs[i].getValue();
			}
		}
		return null;
	}

	public static boolean isValidNameChar(char c) {
		return XMLChar.isName(c);
	}
}
