/*
 * Stand-in for the maker's missing XML plug-in: the XML model of a page that no editor holds.
 */
package com.rallemex.xml;

import com.rallemex.buffer.IBuffer;

import org.eclipse.core.runtime.IPath;

public class DOMModel extends XMLModel {

	public DOMModel(IPath path, IBuffer buffer) {
		setInput(path, buffer);
	}
}
