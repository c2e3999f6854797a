/*
 * Stand-in for the maker's missing script plug-in: a named slot of an object: the object it holds,
 * flags and data such as the declared type.
 */
package com.rallemex.js.model;

public interface ISlot {

	int P_VALUE = 0;

	int P_TYPE = 1;

	int P_SOURCE = 2;

	int P_COMMENT = 3;

	int P_RANGE = 4;

	JSObject getObject();

	void setObject(JSObject object);

	int getFlags();

	void setFlag(int flag, boolean value);

	Object getData(int key);

	void setData(int key, Object value);

	void clearData();
}
