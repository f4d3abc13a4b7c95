/*
 * An optional date whose month and day read as 0 when it is absent.
 */
package common.date;

import java.time.*;

public record OptDate(LocalDate date) {

	public boolean isPresent() {
		return date != null;
	}

	public int month() {
		return date == null ? 0 : date.getMonthValue();
	}

	public int day() {
		return date == null ? 0 : date.getDayOfMonth();
	}
}
