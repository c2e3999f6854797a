/*
 * Stand-in for the maker's missing XML plug-in: a model that gives the parsed XML document.
 */
package com.rallemex.xml;

public interface IDOMModel {

	XMLDocument getXMLDocument();
}
