/*
 * Stand-in for the maker's missing script plug-in: a function: its "prototype" object holds the
 * members of its instances and names the function as their "constructor". When its prototype is
 * another function, its instances inherit that one's instance members too.
 */
package com.rallemex.js.model;

import java.util.ArrayList;
import java.util.List;

public class FunctionImpl extends ObjectImpl implements JSFunction {

	private final String fName;

	private final ObjectImpl fInstancePrototype = new ObjectImpl();

	private final List<Object[]> fParameters = new ArrayList<Object[]>();

	public FunctionImpl(String name) {
		fName = name;
		Slot slot = new Slot();
		slot.setObject(fInstancePrototype);
		defineProperty("prototype", slot);
		// instances find their type through it; private, so completion leaves it out
		Slot constructor = new Slot();
		constructor.setObject(this);
		constructor.setFlag(Flags.PRIVATE, true);
		fInstancePrototype.defineProperty("constructor", constructor);
	}

	public String getFunctionName() {
		return fName;
	}

	public void setPrototype(JSObject prototype) {
		super.setPrototype(prototype);
		fInstancePrototype.setPrototype(prototype == null ? null : prototype.getProperty("prototype"));
	}

	/**
	 * Adds a parameter: its name, its type name (or null) and its kind (0 plain, 512 rest, 1024
	 * with a default value).
	 */
	public void addParameter(String name, String type, int kind) {
		fParameters.add(new Object[] { name, type, Integer.valueOf(kind) });
	}

	public JSObject construct(Context context, JSObject scope, JSObject[] arguments) {
		ObjectImpl instance = new ObjectImpl();
		instance.setPrototype(fInstancePrototype);
		instance.setParentScope(scope);
		return instance;
	}
}
