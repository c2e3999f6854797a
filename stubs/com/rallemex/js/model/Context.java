/*
 * Stand-in for the maker's missing script plug-in: a script library. initialize() loads its classes
 * once; an initialized context is found by the symbolic name of the bundle that holds its class.
 */
package com.rallemex.js.model;

import com.rallemex.js.parser.ExpressionEvaluator;

import java.util.HashMap;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public abstract class Context {

	private static final Map<String, Context> gContexts = new HashMap<String, Context>();

	private boolean fInitialized;

	public static synchronized Context getContext(String profileId) {
		return gContexts.get(profileId);
	}

	public boolean isInitialized() {
		return fInitialized;
	}

	public void initialize() {
		if (!fInitialized) {
			fInitialized = true;
			loadClasses();
			Bundle bundle = FrameworkUtil.getBundle(getClass());
			if (bundle != null) {
				synchronized (Context.class) {
					gContexts.put(bundle.getSymbolicName(), this);
				}
			}
		}
	}

	protected abstract void loadClasses();

	public ExpressionEvaluator createExpressionEvaluator() {
		return new ExpressionEvaluator(this);
	}

	/**
	 * The outermost scope of the scope chain.
	 */
	public static JSObject getTopLevelScope(JSObject scope) {
		while (scope != null && scope.getParentScope() != null) {
			scope = scope.getParentScope();
		}
		return scope;
	}
}
