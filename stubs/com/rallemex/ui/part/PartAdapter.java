/*
 * Stand-in for the maker's missing UI plug-in: a part around a control that already exists.
 */
package com.rallemex.ui.part;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PartAdapter implements IPart {

	private final Control fControl;

	private final String fTitle;

	private final Image fImage;

	public PartAdapter(Control control, String title, Image image) {
		fControl = control;
		fTitle = title;
		fImage = image;
	}

	/**
	 * The control was made by the caller, so there is nothing to create.
	 */
	public void createPartControl(Composite parent) {
	}

	public void dispose() {
		fControl.dispose();
	}

	public Control getControl() {
		return fControl;
	}

	public void setFocus() {
		fControl.setFocus();
	}

	public String getTitle() {
		return fTitle;
	}

	public Image getImage() {
		return fImage;
	}

	public String getTitleToolTip() {
		return fTitle;
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
	}
}
