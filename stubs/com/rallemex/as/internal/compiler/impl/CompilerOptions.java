/*
 * Stand-in for the maker's missing script compiler plug-in: the options of a parse.
 */
package com.rallemex.as.internal.compiler.impl;

public class CompilerOptions {

	public int sourceLevel;
}
