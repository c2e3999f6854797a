/*
 * Stand-in for the maker's missing script plug-in: the slot of an object.
 */
package com.rallemex.js.model;

public class Slot implements ISlot {

	private JSObject fObject;

	private int fFlags;

	private Object[] fData = new Object[P_RANGE + 1];

	public JSObject getObject() {
		return fObject;
	}

	public void setObject(JSObject object) {
		fObject = object;
	}

	public int getFlags() {
		return fFlags;
	}

	public void setFlag(int flag, boolean value) {
		fFlags = value ? fFlags | flag : fFlags & ~flag;
	}

	public Object getData(int key) {
		return fData[key];
	}

	public void setData(int key, Object value) {
		fData[key] = value;
	}

	public void clearData() {
		fData = new Object[P_RANGE + 1];
	}
}
