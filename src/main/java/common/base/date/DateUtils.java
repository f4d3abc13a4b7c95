package common.base.date;

import java.time.LocalDate;

public class DateUtils {

	public static LocalDate today() {
		return LocalDate.now();
	}
}
