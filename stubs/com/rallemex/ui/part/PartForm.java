/*
 * Stand-in for the maker's missing UI plug-in: lays parts out side by side in a sash form. A
 * part's control is created when the part is added; the active part is the one whose control
 * was activated last. The form draws no part titles, so the two title settings are only kept.
 */
package com.rallemex.ui.part;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class PartForm extends SashForm {

	private final List<IPart> fParts = new ArrayList<IPart>();

	private IPart fActivePart;

	private boolean fShowTitle = true;

	private boolean fHandleMouseDoubleClick = true;

	private final Listener fActivateListener = this::activated;

	public PartForm(Composite parent) {
		super(parent, SWT.HORIZONTAL);
	}

	public void setShowTitle(boolean showTitle) {
		fShowTitle = showTitle;
	}

	public void setHandleMouseDoubleClick(boolean handle) {
		fHandleMouseDoubleClick = handle;
	}

	public IPart getActivePart() {
		return fActivePart;
	}

	/**
	 * Forgets the parts; their controls stay until the parts are disposed.
	 */
	public void removeAll() {
		fParts.clear();
	}

	public void addPart(IPart part, int position) {
		if (part.getControl() == null) {
			part.createPartControl(this);
		}
		if (!fParts.contains(part)) {
			fParts.add(part);
			part.getControl().removeListener(SWT.Activate, fActivateListener);
			part.getControl().addListener(SWT.Activate, fActivateListener);
		}
	}

	/**
	 * Parts are laid out in the order their controls were created, so the relative part only
	 * tells that both share this form.
	 */
	public void addPart(IPart part, IPart relative, int position) {
		addPart(part, position);
	}

	public void showPart(IPart part) {
		showPart(part, true);
	}

	public void showPart(IPart part, boolean activate) {
		Control control = part.getControl();
		if (control != null) {
			control.setVisible(true);
			if (activate) {
				part.setFocus();
				fActivePart = part;
			}
		}
	}

	private void activated(Event event) {
		for (IPart part : fParts) {
			if (part.getControl() == event.widget) {
				fActivePart = part;
			}
		}
	}
}
