/*
 * Stand-in for the maker's missing script plug-in: the tags of a documentation comment; @param tags
 * are written "@param {Type|Other} name comment".
 */
package com.rallemex.js.model;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JSDoc {

	private static final Pattern PARAM = Pattern.compile("@param\\s+(?:\\{([^}]*)\\}\\s*)?([\\w$]+)([^@]*)");

	private final Map<String, Param> fParameters = new HashMap<String, Param>();

	public static class Param {

		/**
		 * The type names, or null when the tag gives none.
		 */
		public String[] types;

		public String comment;
	}

	public JSDoc(String comment) {
		Matcher m = PARAM.matcher(comment);
		while (m.find()) {
			Param param = new Param();
			if (m.group(1) != null) {
				param.types = m.group(1).trim().split("\\s*\\|\\s*");
			}
			param.comment = m.group(3).replaceAll("[\\s*/]+", " ").trim();
			fParameters.put(m.group(2), param);
		}
	}

	public Param getParameter(String name) {
		return fParameters.get(name);
	}
}
