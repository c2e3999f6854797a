/*
 * Stand-in for the maker's missing XML plug-in: the parsed document of an XML model.
 */
package com.rallemex.xml;

public class XMLDocument {

	private XMLElement fDocumentElement;

	public XMLElement getDocumentElement() {
		return fDocumentElement;
	}

	void setDocumentElement(XMLElement element) {
		fDocumentElement = element;
	}
}
