package common.db.impl;

import common.base.HasId;
import common.db.Filter;

public class IntFilter extends Filter {

	IntFilter(String column, int value) {
		super("[" + column + "] = ?", value);
	}

	public static IntFilter create(String column, int value) {
		return new IntFilter(column, value);
	}

	public static IntFilter create(String column, HasId value) {
		return create(column, value.getId());
	}
}
