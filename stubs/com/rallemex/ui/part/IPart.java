/*
 * Stand-in for the maker's missing UI plug-in: a part of an editor's window, shown by a PartForm.
 */
package com.rallemex.ui.part;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IPart {

	void createPartControl(Composite parent);

	void dispose();

	Control getControl();

	void setFocus();

	String getTitle();

	Image getImage();

	String getTitleToolTip();

	void addPropertyChangeListener(IPropertyChangeListener listener);

	void removePropertyChangeListener(IPropertyChangeListener listener);
}
