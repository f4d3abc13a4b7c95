/*
 * Base class pairing an integer id with a name, which toString returns.
 */
package util;

import common.base.*;

public class IdName implements HasId {

	public final int id;
	public final String name;

	public IdName(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String toString() {
		return name;
	}
}
