/*
 * Wraps raw SQL text without parameters as a Filter.
 */
package common.db.impl;

import common.db.*;

public class ConditionFilter {

	public static Filter create(String sql) {
		return new Filter(sql);
	}
}
