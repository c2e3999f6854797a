/*
 * Stand-in for the maker's missing script plug-in: functions declared in scripts.
 */
package com.rallemex.js.model;

public class ScriptFunction {

	/**
	 * An instance of the first of the named types that the scope's top level holds, or null.
	 */
	public static JSObject resolve(Context context, JSObject scope, String[] types) {
		JSObject topLevel = Context.getTopLevelScope(scope);
		for (int i = 0; i < types.length; i++) {
			JSObject type = topLevel.getProperty(types[i]);
			if (type instanceof JSFunction) {
				return ((JSFunction) type).construct(context, topLevel, null);
			}
		}
		return null;
	}
}
