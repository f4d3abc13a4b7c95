/*
 * Exports tourists to a temporary Excel workbook and opens it with the desktop's default
 * application where the platform allows. The id-list variant turns the ids into an SQL "in" filter
 * and delegates to the filter variant. The filter variant writes a localized header row, then one
 * row per tourist loaded in name order. The notification hooks bracket the whole export, and
 * finish runs even on failure; any error is shown relative to the table and yields null.
 */
package agent.order;

import beans.field.*;
import com.google.common.base.*;
import common.base.*;
import common.db.*;
import common.db.impl.*;
import common.swing.component.table.*;
import dao.*;
import java.awt.*;
import java.io.*;
import java.time.*;
import java.util.*;
import java.util.List;
import java.util.function.Supplier;
import order.*;
import order.dao.*;
import order.model.*;
import org.apache.poi.ss.usermodel.*;
import org.apache.poi.xssf.usermodel.*;
import util.*;

public record TouristListExport(boolean international, Notifications notifications, Supplier<Conn> conn,
		MyTable<Tourist> table) {

	public interface Notifications {
		default void start() {
		}

		default void finish() {
		}
	}

	public File exportAll(List<Integer> ids) {
		// The ids are joined with ", ", so [3, 7] becomes "[id] in (3, 7)".
		return exportAll(List.of(ConditionFilter.create("[id] in (" + Joiner.on(", ").join(ids) + ")")));
	}

	public File exportAll(Collection<Filter> filters) {
		notifications.start();
		try (XSSFWorkbook workbook = new XSSFWorkbook()) {
			Sheet sheet = workbook.createSheet();
			// The first header is the last/first-name label for an international export and the
			// full-name label otherwise; write drops the second and sixth columns unless the
			// export is international.
			write(sheet, StreamUtils.map(List.of(international ? "lastFirstName" : "fullName", "fullName", "dob", "documentNumber",
					"issueDate", "validTill", "phone", "address"), Dict::$).toArray());
			for (Tourist t : new TouristDao().load(filters, Dao.OrderBy.startOrderBy("name").get(), conn.get())) {
				write(sheet, t.name, t.fullName, t.dob.date(), t.passport.number, t.passport.issueDate, t.passport.validTill,
						t.phone, t.address);
			}
			File file = File.createTempFile("tourists", ".xlsx");
			try (OutputStream out = new FileOutputStream(file)) {
				workbook.write(out);
			}
			// Where opening is unsupported, the file is still created and returned, just not
			// shown.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
				Desktop.getDesktop().open(file);
			}
			return file;
		} catch (Exception ex) {
			// Any exception from loading, building or writing the workbook is reported here
			// instead of being thrown.
			Messenger.error(ex, table);
			return null;
		} finally {
			notifications.finish();
		}
	}

	// full name and valid till are for international passports only
	private void write(Sheet sheet, Object... values) {
		// Rows are created one after another from index 0, so the physical row count is the index
		// of the next row.
		Row row = sheet.createRow(sheet.getPhysicalNumberOfRows());
		for (int i = 0; i < values.length; i++) {
			// Among the eight values, i % 4 == 1 holds only for indices 1 and 5, so a domestic
			// export skips exactly those two.
			if (international || i % 4 != 1) {
				// Dates are written as dd.MM.yyyy text, not as Excel date cells.
				Object v = values[i] instanceof LocalDate ? DateField.FORMAT.format((LocalDate) values[i]) : values[i];
				// Cells are appended at the next free position, so skipped values leave no gaps;
				// null becomes an empty string, and every value is stored as text.
				row.createCell(row.getPhysicalNumberOfCells()).setCellValue(v == null ? "" : v.toString());
			}
		}
	}
}
