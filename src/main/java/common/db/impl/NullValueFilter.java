/*
 * Matches rows where the bracketed column is SQL null.
 */
package common.db.impl;

import common.db.*;

public class NullValueFilter {

	public static Filter create(String column) {
		return new Filter("[" + column + "] is null");
	}
}
