/*
 * Supplies today's date from the system clock in the default time zone.
 */
package common.base.date;

import java.time.*;

public class DateUtils {

	public static LocalDate today() {
		return LocalDate.now();
	}
}
