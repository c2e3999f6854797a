/*
 * Stand-in for the maker's missing buffer plug-in: the text of a file, shared by its editor and
 * its models.
 */
package com.rallemex.buffer;

public interface IBuffer {

	String getContents();

	void addBufferListener(IBufferListener listener);

	void removeBufferListener(IBufferListener listener);
}
