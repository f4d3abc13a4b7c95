package order.tourist;

import static agent.TourfxAppTest.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import agent.order.*;

import beans.field.*;

import core.*;

import java.time.*;
import java.util.stream.*;

import javax.swing.*;

import org.apache.poi.xssf.usermodel.*;
import org.junit.jupiter.api.*;

class TouristCatalogFormTest {

	TouristCatalogForm form = new TouristCatalogForm();

	@BeforeEach
	void open() throws Exception {
		start("delete from traveler_order_tourists", "delete from tourist", "update users set own_orders = false",
				"merge into customer values (1, 'P', '+375 29 1', '375291')",
				"insert into tourist(id, customer, name, full_name, passport_type, passport, passport_valid_until) values"
						+ " (1, null, 'IVANOV I', 'A', 0, 'M1', current_date + 9), (2, 1, 'PETROV', 'B', 0, 'M2', current_date),"
						+ " (3, null, 'IVANOVA', 'C', 0, 'M3', null), (4, null, 'Сидоров', '', 1, '45', null),"
						+ " (5, null, 'Сидоров Иван', '', 2, '', null)",
				"insert into traveler_order_tourists(traveler_order, tourist) values (7, 3)");
		form.build();
		form.init();
	}

	String shown() throws Exception {
		form.update();
		settle();
		return IntStream.range(0, form.table.getRowCount()).mapToObj(i -> form.table.getValueAt(i, 0) + ";")
				.collect(Collectors.joining());
	}

	@Test
	void searches() throws Exception {
		assertEquals("IVANOV I;IVANOVA;", shown());
		form.passportStatus.setSelectedItem(PassportStatus.Expired);
		assertEquals("PETROV;", shown());
		form.domesticPassports.doClick();
		assertEquals("Сидоров;", shown());
		assertEquals(7, form.table.getColumnCount());
		form.domesticPassports.doClick();
		assertEquals("", shown());

		form.searchField.setText("сид и");
		assertEquals("Сидоров Иван;", shown());
		form.searchField.setText("37529");
		assertEquals("PETROV;", shown());

		start("update users set own_orders = true");
		form.searchField.setText("ivanov");
		assertEquals("IVANOV I;", shown());
	}

	@Test
	void detachesAndExports() throws Exception {
		form.passportStatus.setSelectedItem(PassportStatus.Expired);
		shown();
		form.table.selectFirstRow();
		((JMenuItem) form.table.getComponentPopupMenu().getComponent(0)).doClick();
		shown();
		form.table.selectFirstRow();
		assertEquals(0, form.table.getSelectedItem().customerId);

		TouristListExport.Notifications none = new TouristListExport.Notifications() {
			public void start() {
			}

			public void finish() {
			}
		};
		try (XSSFWorkbook book = new XSSFWorkbook(new TouristListExport(true, none, AppCore::conn, form.table)
				.exportAll(form.filters()))) {
			XSSFRow row = book.getSheetAt(0).getRow(1);
			assertEquals("[PETROV, B, , M2, , " + DateField.FORMAT.format(LocalDate.now()) + ", , ]",
					StreamSupport.stream(row.spliterator(), false).toList().toString());
		}
	}
}
