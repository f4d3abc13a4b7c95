package common.db.impl;

import common.db.Filter;

public class NullValueFilter extends Filter {

	NullValueFilter(String column) {
		super("[" + column + "] is null");
	}

	public static NullValueFilter create(String column) {
		return new NullValueFilter(column);
	}
}
