package common.db.impl;

import common.base.util.Option;
import common.date.Date;
import common.db.Filter;

import java.time.LocalDate;

public class DateFilter extends Filter {

	DateFilter(String column, LocalDate from, LocalDate to) {
		super("[" + column + "] between coalesce(?, [" + column + "]) and coalesce(?, [" + column + "])", from, to);
	}

	public static DateFilter create(String column, Option<Date> from, Option<Date> to) {
		return new DateFilter(column, from.defined() ? from.value().value : null, to.defined() ? to.value().value : null);
	}
}
