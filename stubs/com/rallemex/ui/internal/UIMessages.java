/*
 * Stand-in for the maker's missing UI plug-in: its user interface texts.
 */
package com.rallemex.ui.internal;

public class UIMessages {

	public static String SourcePage_title = "Source";
}
