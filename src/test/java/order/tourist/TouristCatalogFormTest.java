package order.tourist;

import static agent.TestStart.settle;
import static agent.TestStart.start;
import static org.junit.jupiter.api.Assertions.*;

import agent.order.TouristListExport;

import core.AppCore;

import java.sql.ResultSet;
import java.util.*;

import javax.swing.JMenuItem;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.*;

class TouristCatalogFormTest {

	TouristCatalogForm form = new TouristCatalogForm();

	@BeforeEach
	void open() throws Exception {
		start("delete from traveler_order_tourists", "delete from tourist", "update users set own_orders = false",
				"merge into customer values (1, 'Петров', '+375 29 111', '37529111')",
				"insert into tourist(id, customer, name, full_name, passport_type, passport, passport_valid_until) values"
						+ " (1, null, 'IVANOV IVAN', 'Иванов', 0, 'MP1', current_date + 9),"
						+ " (2, 1, 'PETROV PETR', 'Петров', 0, 'MP2', current_date),"
						+ " (3, null, 'IVANOVA ANNA', 'Иванова', 0, 'MP3', null), (4, null, 'Сидоров Олег', '', 1, '45', null),"
						+ " (5, null, 'Сидоров Иван', '', 2, '', null)",
				"insert into traveler_order_tourists(traveler_order, tourist) values (7, 3)");
		form.build();
		form.init();
	}

	List<Object> shown() throws Exception {
		form.update();
		settle();
		List<Object> names = new ArrayList<>();
		for (int i = 0; i < form.table.getRowCount(); i++) {
			names.add(form.table.getValueAt(i, 0));
		}
		return names;
	}

	@Test
	void searches() throws Exception {
		assertEquals(List.of("IVANOV IVAN", "IVANOVA ANNA"), shown());
		form.passportStatus.setSelectedItem(PassportStatus.Expired);
		assertEquals(List.of("PETROV PETR"), shown());
		form.domesticPassports.doClick();
		assertEquals(List.of("Сидоров Олег"), shown());
		assertEquals(7, form.table.getColumnCount());
		form.domesticPassports.doClick();
		assertEquals(List.of(), shown());

		form.searchField.setText("сид и");
		assertEquals(List.of("Сидоров Иван"), shown());
		form.searchField.setText("37529");
		assertEquals(List.of("PETROV PETR"), shown());

		start("update users set own_orders = true");
		form.searchField.setText("ivanov");
		assertEquals(List.of("IVANOV IVAN"), shown());
	}

	@Test
	void detachesAndExports() throws Exception {
		form.passportStatus.setSelectedItem(PassportStatus.Expired);
		shown();
		form.table.selectFirstRow();
		((JMenuItem) form.table.getComponentPopupMenu().getComponent(0)).doClick();
		try (ResultSet rs = AppCore.conn().prepare("select count(*) from tourist where customer is null").executeQuery()) {
			rs.next();
			assertEquals(5, rs.getInt(1));
		}

		TouristListExport.Notifications none = new TouristListExport.Notifications() {
			public void start() {
			}

			public void finish() {
			}
		};
		try (XSSFWorkbook book = new XSSFWorkbook(new TouristListExport(true, none, AppCore::conn, form.table)
				.exportAll(form.filters()))) {
			Row row = book.getSheetAt(0).getRow(1);
			assertEquals("PETROV PETR Петров  MP2", row.getCell(0) + " " + row.getCell(1) + " " + row.getCell(2) + " " + row.getCell(3));
			assertEquals(8, row.getPhysicalNumberOfCells());
		}
	}
}
