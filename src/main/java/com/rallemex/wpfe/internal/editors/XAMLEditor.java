/*
 * Extends the XML text editor into a PartForm holding a source part that wraps the inherited text
 * controls and a XAML design part. Whenever input is set, the previous model is released as a XAML
 * working copy and the new one is registered; dispose releases it for the last time. A workbench
 * part listener, registered in init before any controls exist, clears the design part's back
 * buffer whenever a workbench part is brought to top, so its next paint renders again.
 */
package com.rallemex.wpfe.internal.editors;

import com.rallemex.ui.internal.UIMessages;
import com.rallemex.ui.part.IPart;
import com.rallemex.ui.part.PartAdapter;
import com.rallemex.ui.part.PartForm;
import com.rallemex.wpfe.model.XAMLManager;
import com.rallemex.wpfe.model.XAMLModel;
import com.rallemex.xml.XMLModel;
import com.rallemex.xml.editors.XMLEditor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

/**
 * XAML Text Editor
 */
public class XAMLEditor extends XMLEditor {

	private PartForm partForm;

	private IPart fSourcePart;

	private IPart fDesignPart;

	private IPart fCurrentPart;

	private PartListener fPartListener;

	@Override
	public void createPartControl(Composite parent) {
		partForm = new PartForm(parent);
		partForm.setShowTitle(false);
		partForm.setHandleMouseDoubleClick(false);

		// The inherited text editor controls are created inside this composite, which the source
		// part then wraps.
		Composite sourcePartComposite = new Composite(partForm, SWT.NULL);

		sourcePartComposite.setLayout(new FillLayout());

		super.createPartControl(sourcePartComposite);

		fSourcePart = new PartAdapter(sourcePartComposite, UIMessages.SourcePage_title, null);

		fDesignPart = createDesignPart();

		// Both parts must exist before changeLayout adds them to the form.
		changeLayout();
		IPart part = partForm.getActivePart();
		if (part == null) {
			// Falls back to the source part when the form reports no active part.
			part = fSourcePart;
		}
		part.setFocus();
		setActivePart(part);
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		fPartListener = new PartListener(site.getWorkbenchWindow().getPartService());
	}

	@Override
	public void dispose() {
		// Released while getModel still returns the model registered in doSetInput.
		XAMLManager.getDefault().releaseWorkingCopy(getModel());
		if (fPartListener != null) {
			fPartListener.dispose();
			fPartListener = null;
		}
		if (fDesignPart != null) {
			fDesignPart.dispose();
			fDesignPart = null;
		}
		super.dispose();
	}

	@Override
	protected void doSetInput(IEditorInput editorInput) throws CoreException {
		XAMLManager manager = XAMLManager.getDefault();
		// The old model is released before the superclass switches input and the new one is
		// registered after, so each model gets one matching pair of calls.
		manager.releaseWorkingCopy(getModel());
		super.doSetInput(editorInput);
		manager.becomeWorkingCopy(getModel());
	}

	protected XMLModel createModel() {
		return new XAMLModel();
	}

	protected IPart createDesignPart() {
		return new XAMLDesignPart(this);
	}

	protected IPart getPart(String id) {
		// Maps a view id to its part; any other id yields null.
		if ("view.source".equals(id)) {
			return fSourcePart;
		}
		if ("view.design".equals(id)) {
			return fDesignPart;
		}
		return null;
	}

	protected void setActivePart(IPart part) {
		if (fCurrentPart == part) {
			return;
		}
		fCurrentPart = part;
	}

	protected void changeLayout() {
		// Redraw stays off while the form is emptied and refilled, and a part that was active is
		// shown again afterwards.
		partForm.setRedraw(false);
		IPart activePart = partForm.getActivePart();
		partForm.removeAll();
		partForm.addPart(fSourcePart, 0);
		partForm.addPart(fDesignPart, fSourcePart, 2);
		if (activePart == null) {
			partForm.showPart(fDesignPart, false);
			partForm.showPart(fSourcePart, false);
		} else {
			partForm.showPart(activePart);
		}
		partForm.layout(true);
		partForm.setRedraw(true);
	}

	private class PartListener implements IPartListener {

		private IPartService fPartService;

		public PartListener(IPartService service) {
			fPartService = service;
			fPartService.addPartListener(this);
		}

		public void dispose() {
			if (fPartService != null) {
				fPartService.removePartListener(this);
				fPartService = null;
			}
		}

		public void partActivated(IWorkbenchPart part) {
		}

		public void partBroughtToTop(IWorkbenchPart part) {
			if (fDesignPart instanceof XAMLDesignPart) {
				((XAMLDesignPart) fDesignPart).clear();
			}
		}

		public void partClosed(IWorkbenchPart part) {
		}

		public void partDeactivated(IWorkbenchPart part) {
		}

		public void partOpened(IWorkbenchPart part) {
		}

	}

}
