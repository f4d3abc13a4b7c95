/*
 * Wraps a LocalDate, with factories for today and tomorrow based on DateUtils.
 */
package common.date;

import common.base.date.*;
import java.time.*;

public record Date(LocalDate value) {

	public static Date today() {
		return new Date(DateUtils.today());
	}

	public static Date tomorrow() {
		return new Date(DateUtils.today().plusDays(1));
	}
}
