/*
 * Stand-in for the maker's missing XML plug-in: fills a parser's symbol table with the names of a
 * grammar.
 */
package com.rallemex.xml.grammars;

import org.apache.xerces.util.SymbolTable;

public interface ISymbolProvider {

	void initialize(SymbolTable symbolTable);
}
