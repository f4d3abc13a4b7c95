package common.date;

import java.time.*;

public final class OptDate {

	public final LocalDate date;

	public OptDate(LocalDate date) {
		this.date = date;
	}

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
