/*
 * Stand-in for the maker's missing buffer plug-in: gives the buffer of a file that no editor
 * holds, read from the file system, and the one canonical path of a file.
 */
package com.rallemex.buffer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.Document;

public class BufferManager {

	private static final BufferManager gDefault = new BufferManager();

	public static BufferManager getDefault() {
		return gDefault;
	}

	/**
	 * Reads the file at path into a new buffer; null when it can't be read.
	 */
	public IBuffer getBuffer(IPath path) {
		try {
			byte[] bytes = Files.readAllBytes(path.toFile().toPath());
			return new Buffer(new Document(new String(bytes, StandardCharsets.UTF_8)));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The canonical file system path; the same instance when path is already canonical.
	 */
	public IPath resolve(IPath path) {
		try {
			IPath canonical = new Path(new File(path.toOSString()).getCanonicalPath());
			return canonical.equals(path) ? path : canonical;
		} catch (IOException e) {
			return path;
		}
	}
}
