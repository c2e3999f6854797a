/*
 * Stand-in for the maker's missing buffer plug-in: a change of a buffer's text.
 */
package com.rallemex.buffer;

import java.util.EventObject;

public class BufferChangedEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public BufferChangedEvent(IBuffer buffer) {
		super(buffer);
	}
}
