/*
 * Fills an XML grammar symbol table by delegating to WPFEHelper.initSymbolTable.
 */
package com.rallemex.wpfe.model;

import com.rallemex.xml.grammars.ISymbolProvider;

import org.apache.xerces.util.SymbolTable;

public class WPFESymbolProvider implements ISymbolProvider {
	public void initialize(SymbolTable symbolTable) {
		WPFEHelper.initSymbolTable(symbolTable);
	}
}
