/*
 * Stand-in for the maker's missing buffer plug-in: a buffer that follows a text document, the
 * editor's or one read from a file.
 */
package com.rallemex.buffer;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;

public class Buffer implements IBuffer, IDocumentListener {

	private final IDocument fDocument;

	private final ListenerList<IBufferListener> fListeners = new ListenerList<IBufferListener>();

	public Buffer(IDocument document) {
		fDocument = document;
		fDocument.addDocumentListener(this);
	}

	public String getContents() {
		return fDocument.get();
	}

	public void addBufferListener(IBufferListener listener) {
		fListeners.add(listener);
	}

	public void removeBufferListener(IBufferListener listener) {
		fListeners.remove(listener);
	}

	/**
	 * Stops following the document and tells the listeners.
	 */
	public void close() {
		fDocument.removeDocumentListener(this);
		for (IBufferListener listener : fListeners) {
			listener.bufferClosed(this);
		}
	}

	public void documentAboutToBeChanged(DocumentEvent event) {
		BufferChangedEvent changed = new BufferChangedEvent(this);
		for (IBufferListener listener : fListeners) {
			listener.bufferAboutToBeChanged(changed);
		}
	}

	public void documentChanged(DocumentEvent event) {
		BufferChangedEvent changed = new BufferChangedEvent(this);
		for (IBufferListener listener : fListeners) {
			listener.bufferChanged(changed);
		}
	}
}
