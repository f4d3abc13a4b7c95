/*
 * A read-only Swing table that shows a list of items through named columns, with cell values taken
 * from a ColumnValueAdapter. Callers define columns with column(...), then setRows copies the
 * items and updateStructure builds a fresh DefaultTableModel from rows and columns. No row sorter
 * is set here, so a view row index is also an index into rows. A header click sorts rows by that
 * column's comparators and rebuilds the model. A popup menu holds an export item that appears once
 * an exporter is set, and a callback chooses each cell's text colour.
 */
package common.swing.component.table;

import beans.field.*;
import common.date.*;
import common.swing.component.*;
import java.awt.*;
import java.awt.event.*;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.List;
import java.util.function.*;
import javax.swing.*;
import javax.swing.table.*;
import util.*;

public class MyTable<T extends IdName> extends JTable {

	/**
	 * Settings for one column: adapter key, header title, sort comparators, preferred width and
	 * date format.
	 */
	public class Column {
		final String name, title;
		final List<Comparator<T>> comparators = new ArrayList<>();
		int width;
		/**
		 * The default short-year pattern writes 5 March 2024 as 05.03.24, and fourDigitYear swaps
		 * in DateField.FORMAT.
		 */
		DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("dd.MM.yy");

		Column(String name, String title) {
			this.name = name;
			this.title = title;
			// The first comparator compares raw adapter values: it compares two Integers
			// numerically, so 9 comes before 10. Any other pair is compared as String.valueOf
			// text, so "10" comes before "9" and null becomes "null".
			comparators.add(Comparator.comparing(item -> adapter.getValue(item, name), (x, y) -> x instanceof Integer i
					&& y instanceof Integer j ? i.compareTo(j) : String.valueOf(x).compareTo(String.valueOf(y))));
		}

		public Column width(int width) {
			this.width = width;
			return this;
		}

		public Column fourDigitYear() {
			dateFormat = DateField.FORMAT;
			return this;
		}

		/**
		 * Unwraps an OptDate to its date, formats a LocalDate as text and passes other values
		 * unchanged, whereas sorting uses the unformatted values.
		 */
		Object value(T item) {
			Object v = adapter.getValue(item, name);
			v = v instanceof OptDate ? ((OptDate) v).date() : v;
			return v instanceof LocalDate ? dateFormat.format((LocalDate) v) : v;
		}
	}

	protected ColumnValueAdapter<T> adapter;
	final List<Column> columns = new ArrayList<>();
	List<T> rows = new ArrayList<>();
	BiFunction<T, String, Optional<Color>> foreground = (item, column) -> Optional.empty();
	final JPopupMenu menu = new JPopupMenu();
	final JMenuItem exportItem = new JMenuItem("Экспорт в Excel");
	Runnable excelExporter;

	public MyTable(ColumnValueAdapter<T> adapter) {
		this.adapter = adapter;
		// With no default editor, cells of DefaultTableModel's Object columns cannot be edited.
		setDefaultEditor(Object.class, null);
		setFillsViewportHeight(true);
		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// The view column index is converted to a model index because columns can be
				// dragged. thenComparing chains every comparator, with the first added as the
				// primary key. orElseThrow cannot fail because each Column starts with one
				// comparator.
				rows.sort(columns.get(convertColumnIndexToModel(getTableHeader().columnAtPoint(e.getPoint())))
						.comparators.stream().reduce(Comparator::thenComparing).orElseThrow());
				updateStructure();
			}
		});
		// This runs only after setExcelExporter has stored a Runnable and shown the item.
		exportItem.addActionListener(e -> excelExporter.run());
		exportItem.setVisible(false);
		menu.add(exportItem);
		setComponentPopupMenu(menu);
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		// Selected rows keep the renderer's selection colour, and other rows use the callback
		// colour or fall back to the table's foreground.
		if (!isRowSelected(row)) {
			c.setForeground(foreground.apply(rows.get(row), columns.get(column).name).orElse(getForeground()));
		}
		return c;
	}

	public Column column(String name, String title) {
		Column column = new Column(name, title);
		columns.add(column);
		return column;
	}

	/**
	 * The type argument is ignored, so this gives the same result as the two-argument form.
	 */
	public Column column(String name, Class<?> type, String title) {
		return column(name, title);
	}

	/**
	 * This drops only the column definitions, and the view keeps showing them until
	 * updateStructure runs.
	 */
	public void clearStructure() {
		columns.clear();
	}

	public void updateStructure() {
		setModel(new DefaultTableModel(rows.stream().map(item -> columns.stream().map(c -> c.value(item))
				.toArray()).toArray(Object[][]::new), columns.stream().map(c -> c.title).toArray()));
		for (int i = 0; i < columns.size(); i++) {
			// A width of 0, the default, leaves Swing's own width.
			if (columns.get(i).width > 0) {
				getColumnModel().getColumn(i).setPreferredWidth(columns.get(i).width);
			}
		}
	}

	public void setRows(List<T> rows) {
		// The copy means that header sorting never reorders the caller's list.
		this.rows = new ArrayList<>(rows);
		updateStructure();
	}

	public void clear() {
		setRows(List.of());
	}

	public void selectFirstRow() {
		if (!rows.isEmpty()) {
			setRowSelectionInterval(0, 0);
		}
	}

	public Optional<T> selected() {
		return Optional.ofNullable(getSelectedItem());
	}

	public T getSelectedItem() {
		// When nothing is selected, getSelectedRow returns -1 and this returns null.
		return getSelectedRow() < 0 ? null : rows.get(getSelectedRow());
	}

	public int getSelectedId() {
		// This requires a selection, because otherwise getSelectedItem returns null.
		return getSelectedItem().getId();
	}

	public List<T> getMultiSelected() {
		return Arrays.stream(getSelectedRows()).mapToObj(rows::get).toList();
	}

	public int getMultiSelectedCount() {
		return getSelectedRowCount();
	}

	public void customizeForeground(BiFunction<T, String, Optional<Color>> foreground) {
		this.foreground = foreground;
	}

	public List<Comparator<T>> getColumnComparators(String column) {
		// It returns the live list, so comparators added here change header sorting. An unknown
		// name throws NoSuchElementException.
		return columns.stream().filter(c -> c.name.equals(column)).findFirst().orElseThrow().comparators;
	}

	public ContextMenuCustomizer contextMenu() {
		return new ContextMenuCustomizer(menu);
	}

	public void setExcelExporter(Runnable exporter) {
		excelExporter = exporter;
		exportItem.setVisible(true);
	}

	public void disableExport() {
		// The item is removed from the menu, so a later setExcelExporter only toggles an item that
		// is no longer shown.
		menu.remove(exportItem);
	}
}
