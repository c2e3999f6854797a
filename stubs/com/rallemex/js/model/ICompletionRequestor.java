/*
 * Stand-in for the maker's missing script plug-in: takes the members that completion offers.
 */
package com.rallemex.js.model;

public interface ICompletionRequestor {

	/**
	 * Whether the members of this object are wanted.
	 */
	boolean accept(JSObject object);

	void accept(JSObject object, String name, ISlot slot);
}
