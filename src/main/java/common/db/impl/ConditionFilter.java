package common.db.impl;

import common.db.Filter;

public class ConditionFilter extends Filter {

	ConditionFilter(String sql) {
		super(sql);
	}

	public static ConditionFilter create(String sql) {
		return new ConditionFilter(sql);
	}
}
