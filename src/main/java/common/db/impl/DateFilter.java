package common.db.impl;

import common.base.util.*;
import common.date.*;
import common.db.*;

/**
 * Restricts a column to a date range. An undefined end binds null, and coalesce then compares the
 * column with itself, which leaves that side open.
 */
public class DateFilter {

	public static Filter create(String column, Option<Date> from, Option<Date> to) {
		String c = "[" + column + "]";
		return new Filter(c + " between coalesce(?, " + c + ") and coalesce(?, " + c + ")",
				from.defined() ? from.value().value() : null, to.defined() ? to.value().value() : null);
	}
}
