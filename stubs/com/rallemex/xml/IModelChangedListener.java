/*
 * Stand-in for the maker's missing XML plug-in: told when an XML model's text changed.
 */
package com.rallemex.xml;

public interface IModelChangedListener {

	void modelChanged(ModelChangedEvent event);
}
