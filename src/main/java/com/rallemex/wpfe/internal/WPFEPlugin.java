/*
 * Bundle activator that keeps the running instance in a static field. The constructor sets it,
 * stop clears it before the superclass stops, and getDefault returns it.
 */
package com.rallemex.wpfe.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The bundle activator of the XAML plug-in.
 */
public class WPFEPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.rallemex.wpfe"; //$NON-NLS-1$

	private static WPFEPlugin fgPlugin;

	public WPFEPlugin() {
		fgPlugin = this;
	}

	public static WPFEPlugin getDefault() {
		return fgPlugin;
	}

	public void stop(BundleContext context) throws Exception {
		fgPlugin = null;
		super.stop(context);
	}

	public static void logErrorMessage(String message) {
		// Works only while the plug-in is active, because getDefault returns null after stop.
		getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, message));
	}
}
