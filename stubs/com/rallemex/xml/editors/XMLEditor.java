/*
 * Stand-in for the maker's missing XML plug-in: a text editor whose input is bound to an XML
 * model. doSetInput creates the model through createModel() over a buffer that follows the
 * editor's document, so each edit re-parses the text and tells the model's listeners.
 */
package com.rallemex.xml.editors;

import com.rallemex.buffer.Buffer;
import com.rallemex.xml.XMLModel;

import java.io.File;
import java.net.URI;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.editors.text.TextEditor;

public class XMLEditor extends TextEditor {

	private XMLModel fModel;

	private Buffer fBuffer;

	public XMLModel getModel() {
		return fModel;
	}

	protected XMLModel createModel() {
		return new XMLModel();
	}

	@Override
	protected void doSetInput(IEditorInput input) throws CoreException {
		close();
		super.doSetInput(input);
		IDocument document = input == null ? null : getDocumentProvider().getDocument(input);
		if (document != null) {
			fBuffer = new Buffer(document);
			fModel = createModel();
			fModel.setInput(getPath(input), fBuffer);
		}
	}

	@Override
	public void dispose() {
		close();
		super.dispose();
	}

	private void close() {
		if (fBuffer != null) {
			fBuffer.close();
			fBuffer = null;
		}
		fModel = null;
	}

	/**
	 * The file system path of a file input, else null.
	 */
	private static IPath getPath(IEditorInput input) {
		if (input instanceof IURIEditorInput) {
			URI uri = ((IURIEditorInput) input).getURI();
			if (uri != null && "file".equals(uri.getScheme())) {
				return new Path(new File(uri).getAbsolutePath());
			}
		}
		return null;
	}
}
