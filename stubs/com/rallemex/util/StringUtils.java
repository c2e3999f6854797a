/*
 * Stand-in for the maker's missing base plug-in: reads numbers and booleans from attribute text,
 * with a default where the text doesn't parse.
 */
package com.rallemex.util;

public class StringUtils {

	public static double toDouble(String s) {
		return toDouble(s, 0D);
	}

	public static double toDouble(String s, double defaultValue) {
		if (s != null) {
			try {
				return Double.parseDouble(s.trim());
			} catch (NumberFormatException e) {
			}
		}
		return defaultValue;
	}

	public static float toFloat(String s) {
		return toFloat(s, 0F);
	}

	public static float toFloat(String s, float defaultValue) {
		return (float) toDouble(s, defaultValue);
	}

	public static int toInt(String s) {
		if (s != null) {
			try {
				return Integer.parseInt(s.trim());
			} catch (NumberFormatException e) {
			}
		}
		return 0;
	}

	/**
	 * True for "true" and for XAML's "Visible"; false for anything else, "Collapsed" among them.
	 */
	public static boolean toBoolean(String s) {
		return s != null && ("true".equalsIgnoreCase(s.trim()) || "visible".equalsIgnoreCase(s.trim()));
	}
}
