/*
 * Stand-in for the maker's missing buffer plug-in: told when a buffer's text changes and when the
 * buffer is closed.
 */
package com.rallemex.buffer;

public interface IBufferListener {

	void bufferAboutToBeChanged(BufferChangedEvent event);

	void bufferChanged(BufferChangedEvent event);

	void bufferClosed(IBuffer buffer);
}
