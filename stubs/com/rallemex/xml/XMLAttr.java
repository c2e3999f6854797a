/*
 * Stand-in for the maker's missing XML plug-in: an attribute of an XMLElement.
 */
package com.rallemex.xml;

public class XMLAttr extends XMLNode {

	private final String fName;

	private final String fValue;

	public XMLAttr(String localName, String name, String value) {
		super((short) 2, localName);
		fName = name;
		fValue = value;
	}

	/**
	 * The qualified name as written, e.g. "x:Name".
	 */
	public String getName() {
		return fName;
	}

	String getValue() {
		return fValue;
	}
}
