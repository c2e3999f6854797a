/*
 * Stand-in for the maker's missing base plug-in: SWT helpers.
 */
package com.rallemex.widget;

import org.eclipse.swt.widgets.Control;

public class UIUtils {

	public static boolean okToUse(Control control) {
		return control != null && !control.isDisposed();
	}
}
