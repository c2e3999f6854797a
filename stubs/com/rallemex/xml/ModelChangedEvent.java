/*
 * Stand-in for the maker's missing XML plug-in: the change of an XML model.
 */
package com.rallemex.xml;

import java.util.EventObject;

public class ModelChangedEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public ModelChangedEvent(XMLModel model) {
		super(model);
	}
}
