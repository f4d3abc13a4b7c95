package common.db.impl;

import common.base.util.Option;
import common.date.Date;
import common.db.Filter;

public class DateFilter {

	public static Filter create(String column, Option<Date> from, Option<Date> to) {
		String c = "[" + column + "]";
		return new Filter(c + " between coalesce(?, " + c + ") and coalesce(?, " + c + ")",
				from.defined() ? from.value().value : null, to.defined() ? to.value().value : null);
	}
}
