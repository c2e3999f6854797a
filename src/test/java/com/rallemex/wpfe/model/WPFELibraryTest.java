package com.rallemex.wpfe.model;

import static org.junit.jupiter.api.Assertions.*;

import com.rallemex.js.model.ICompletionRequestor;
import com.rallemex.js.model.ISlot;
import com.rallemex.js.model.JSObject;
import com.rallemex.wpfe.OsgiTestFramework;
import com.rallemex.wpfe.internal.WPFEPlugin;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WPFELibraryTest {

	@BeforeAll
	static void start() throws Exception {
		OsgiTestFramework.start(WPFEPlugin.PLUGIN_ID);
	}

	@Test
	void libraryLoadsOnceAndCompletesThePublicGlobals() {
		WPFELibrary library = WPFELibrary.getInstance();
		assertSame(library, WPFELibrary.getInstance());
		List<String> names = new ArrayList<String>();
		library.getGlobal().codeComplete(new ICompletionRequestor() {
			public boolean accept(JSObject object) {
				return true;
			}

			public void accept(JSObject object, String name, ISlot slot) {
				names.add(name);
			}
		}, 0);
		System.out.println(names);
		assertTrue(names.contains("Math"));
	}
}
