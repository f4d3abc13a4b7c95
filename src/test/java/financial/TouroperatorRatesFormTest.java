/*
 * Checks that the touroperator rates form reads today's rates from a CSV at the configured URL. It
 * checks that, after the file is deleted and the app restarted, the same rates still show, loaded
 * from the database. It also checks that choosing a date with no stored rates leaves both the
 * database and the table empty for that date.
 */
package financial;

import static agent.TourfxAppTest.*;
import static org.junit.jupiter.api.Assertions.*;

import core.*;
import core.model.*;
import financial.dao.*;
import java.nio.file.*;
import java.time.*;
import org.junit.jupiter.api.*;

class TouroperatorRatesFormTest {

	@Test
	void downloadsSavesAndLoadsTheRatesOfADate() throws Exception {
		LocalDate today = LocalDate.now();
		// The file is named after today's ISO date to match the file URL pattern set below.
		Path file = Files.writeString(Path.of("target", today + ".csv"), "touroperator;usd;eur\nAlpha;3.25;3.5\n");
		System.setProperty("tourfx.country", "Belarus");
		System.setProperty("tourfx.belRatesUrl", "file:target/%s.csv");
		start();

		// The 3.25 from the CSV is shown with four decimals.
		assertEquals("3.2500", open().touroperatorRateTable.getValueAt(0, 1));

		Files.delete(file);
		AppCore.start(AppCore.conn(), new License(LicenseType.Pro, LicensedUserCount.One, License.MILLENIUM,
				License.INFINITY_DATE, false));
		TouroperatorRatesForm form = open();
		assertEquals("Alpha", form.touroperatorRateTable.getValueAt(0, 0));

		form.rateDate.setDate(today.minusDays(1));
		form.rateDate.postActionEvent();
		settle();
		// Since both counts are non-negative, a zero sum means both are empty.
		assertEquals(0, TouroperatorRateDao.load(today.minusDays(1), AppCore.conn()).size() + form.touroperatorRateTable.getRowCount());
	}

	/**
	 * build, then init, then settle, so that background loading has filled the table before it is
	 * read.
	 */
	static TouroperatorRatesForm open() throws Exception {
		TouroperatorRatesForm form = new TouroperatorRatesForm();
		form.build();
		form.init();
		settle();
		return form;
	}
}
