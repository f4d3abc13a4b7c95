package common.date;

import common.base.date.*;
import java.time.*;

public final class Date {

	public final LocalDate value;

	public Date(LocalDate value) {
		this.value = value;
	}

	public static Date today() {
		return new Date(DateUtils.today());
	}

	public static Date tomorrow() {
		return new Date(DateUtils.today().plusDays(1));
	}
}
