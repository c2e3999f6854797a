/*
 * Stand-in for the maker's missing XML plug-in: a text node of the XML model.
 */
package com.rallemex.xml;

public class XMLText extends XMLNode {

	public XMLText() {
		super((short) 3, null);
	}
}
