/*
 * Supplies XAML documents with one symbol table shared by all instances and filled by WPFEHelper
 * when the class loads. It picks an outline image from an element's local name.
 */
package com.rallemex.wpfe.model;

import com.rallemex.wpfe.internal.WPFEImages;
import com.rallemex.xml.XMLElement;
import com.rallemex.xml.XMLModel;

import org.apache.xerces.util.SymbolTable;
import org.eclipse.swt.graphics.Image;

public class XAMLModel extends XMLModel {

	public static SymbolTable gSymbolTable = new SymbolTable();

	static {
		WPFEHelper.initSymbolTable(gSymbolTable);
	}

	/*
	 * @see com.rallemex.xml.XMLModel.getSymbolTable()
	 */
	public SymbolTable getSymbolTable() {
		return gSymbolTable;
	}

	public Image getImage(Object object) {
		// Non-elements and elements without a local name get no image.
		if (object instanceof XMLElement) {
			String tag = ((XMLElement) object).getLocalName();
			if (tag != null) {
				return WPFEImages.get(tag);
			}
		}
		return null;
	}

}
