/*
 * Stand-in for the maker's missing XML plug-in: a node of the XML model, with the DOM node type
 * numbers (1 element, 2 attribute, 3 text).
 */
package com.rallemex.xml;

public abstract class XMLNode {

	private final short fNodeType;

	private final String fLocalName;

	protected XMLNode(short nodeType, String localName) {
		fNodeType = nodeType;
		fLocalName = localName;
	}

	public short getNodeType() {
		return fNodeType;
	}

	public String getLocalName() {
		return fLocalName;
	}
}
