/*
 * Drives the tourist catalog form against five inserted tourists: passport-status and
 * domestic-passport filters, word and digit search, the first popup item on a selected row, and
 * Excel export of the filtered list. Filter and search settings carry over from step to step, so
 * each expected result depends on the ones before it.
 */
package order.tourist;

import static agent.TourfxAppTest.*;
import static org.junit.jupiter.api.Assertions.*;

import agent.order.*;
import core.*;
import java.util.stream.*;
import javax.swing.*;
import org.apache.poi.xssf.usermodel.*;
import org.junit.jupiter.api.*;

class TouristCatalogFormTest {

	TouristCatalogForm form = new TouristCatalogForm();

	/**
	 * This refreshes the form, waits, then joins column 0 of every row, each followed by ";", for
	 * example "IVA I;IVAN;".
	 */
	String shown() throws Exception {
		form.update();
		settle();
		return IntStream.range(0, form.table.getRowCount()).mapToObj(i -> form.table.getValueAt(i, 0) + ";")
				.collect(Collectors.joining());
	}

	@Test
	void searchesDetachesAndExports() throws Exception {
		// Passports expire today+9, today or never. PET is linked to customer 1, and IVAN belongs
		// to order 7.
		start("insert into customer values (1, 'P', '', '375291')",
				"insert into tourist(id, customer, name, passport_type, passport, passport_valid_until) values"
						+ " (1, null, 'IVA I', 0, 'M1', current_date + 9), (2, 1, 'PET', 0, 'M2', current_date),"
						+ " (3, null, 'IVAN', 0, 'M3', null), (4, null, 'Сид', 1, '45', null), (5, null, 'Сид Ян', 2, '', null)",
				"insert into traveler_order_tourists(traveler_order, tourist) values (7, 3)");
		form.build();
		form.init();
		// The default view leaves out PET, expiring today, and both tourists with other passport
		// types.
		assertEquals("IVA I;IVAN;", shown());
		form.passportStatus.setSelectedItem(PassportStatus.Expired);
		assertEquals("PET;", shown());
		form.domesticPassports.doClick();
		assertEquals("Сид;", shown());
		assertEquals(7, form.table.getColumnCount());
		form.domesticPassports.doClick();
		assertEquals("", shown());

		// Search matches word starts regardless of case, so "сид я" finds "Сид Ян".
		form.searchField.setText("сид я");
		assertEquals("Сид Ян;", shown());
		start("update users set own_orders = true");
		form.searchField.setText("iva");
		// Once own_orders is set, IVAN, who is in order 7, drops out of the "iva" results.
		assertEquals("IVA I;", shown());
		// Digits match the linked customer's value, which finds PET.
		form.searchField.setText("37529");
		assertEquals("PET;", shown());

		form.table.selectFirstRow();
		((JMenuItem) form.table.getComponentPopupMenu().getComponent(0)).doClick();
		// After the popup item acts on PET, the same search shows nothing.
		assertEquals("", shown());
		form.searchField.setText("pet");

		try (XSSFWorkbook book = new XSSFWorkbook(new TouristListExport(false, new TouristListExport.Notifications() {
		}, AppCore::conn, form.table)
				.exportAll(form.filters()))) {
			// Row 0 is the header, so row 1 holds PET's exported cells under the current filters.
			assertEquals("[PET, , M2, , , ]", StreamSupport.stream(book.getSheetAt(0).getRow(1).spliterator(), false)
					.toList().toString());
		}
	}
}
