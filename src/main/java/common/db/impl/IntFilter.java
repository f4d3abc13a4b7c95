/*
 * Equality filter on an int column; the HasId variant uses the id, which for an enum is its
 * ordinal.
 */
package common.db.impl;

import common.base.*;
import common.db.*;

public class IntFilter {

	public static Filter create(String column, int value) {
		return new Filter("[" + column + "] = ?", value);
	}

	public static Filter create(String column, HasId value) {
		return create(column, value.getId());
	}
}
