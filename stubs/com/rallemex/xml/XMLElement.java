/*
 * Stand-in for the maker's missing XML plug-in: an element of the XML model with its attributes
 * and child nodes.
 */
package com.rallemex.xml;

import java.util.ArrayList;
import java.util.List;

public class XMLElement extends XMLNode {

	private final List<XMLAttr> fAttrs = new ArrayList<XMLAttr>();

	private final List<XMLNode> fChildren = new ArrayList<XMLNode>();

	public XMLElement(String localName) {
		super((short) 1, localName);
	}

	public int getAttrCount() {
		return fAttrs.size();
	}

	public XMLAttr[] getAttrs() {
		return fAttrs.toArray(new XMLAttr[fAttrs.size()]);
	}

	public int getChildrenCount() {
		return fChildren.size();
	}

	public XMLNode[] getChildren() {
		return fChildren.toArray(new XMLNode[fChildren.size()]);
	}

	void addAttr(XMLAttr attr) {
		fAttrs.add(attr);
	}

	void addChild(XMLNode child) {
		fChildren.add(child);
	}
}
