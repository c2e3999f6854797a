/*
 * Provides one lazily created Context whose global object is built by a WPFEScriptLoader in
 * loadClasses. It hands that global out either directly or, for editing, wrapped in an
 * ObjectWrapper.
 */
package com.rallemex.wpfe.model;

import com.rallemex.js.model.Context;
import com.rallemex.js.model.JSObject;
import com.rallemex.js.model.ObjectImpl;
import com.rallemex.js.model.ObjectWrapper;
import com.rallemex.js.parser.ExpressionEvaluator;

public class WPFELibrary extends Context {
    private static final String PROFILE_ID = "com.rallemex.wpfe";
    private static WPFELibrary library = null;
    private JSObject global;

    public static WPFELibrary getInstance() {
        if (library == null) {
            Context.getContext(PROFILE_ID);
            // library is tested again after Context.getContext(PROFILE_ID), so an instance already
            // present by then is kept, and initialize() runs on whichever instance results.
            if (library == null) {
                library = new WPFELibrary();
            }
            library.initialize();
        }
        return library;
    }

    public JSObject getGlobal() {
        return this.global;
    }

    public JSObject getGlobalForEdit() {
        // Before initialization an empty ObjectImpl is returned instead, because global is
        // assigned only in loadClasses.
        return isInitialized() ? new ObjectWrapper(this.global) : new ObjectImpl();
    }

    public ExpressionEvaluator createExpressionEvaluator() {
        return new XAMLExpressionEvaluator(this);
    }

    protected void loadClasses() {
        WPFEScriptLoader loader = new WPFEScriptLoader();
        loader.load();
        this.global = loader.getGlobal();
    }
}
