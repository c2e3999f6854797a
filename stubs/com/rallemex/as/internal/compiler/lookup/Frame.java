/*
 * Stand-in for the maker's missing script compiler plug-in: the frame an expression is evaluated
 * in.
 */
package com.rallemex.as.internal.compiler.lookup;

public class Frame {
}
