/*
 * Lays items out in a single row. A ColumnSpec is appended as a column exactly as given, a JTable
 * gets a scroll pane in a growing column, and any other component gets a preferred-width column.
 */
package common.swing.form;

import com.jgoodies.forms.factories.*;
import com.jgoodies.forms.layout.*;
import java.awt.*;
import javax.swing.*;

public class ComponentBar {

	public static JPanel of(Object... items) {
		FormLayout layout = new FormLayout("", "fill:pref:grow");
		JPanel panel = new JPanel(layout);
		for (Object item : items) {
			if (item instanceof ColumnSpec) {
				layout.appendColumn((ColumnSpec) item);
			} else {
				boolean table = item instanceof JTable;
				layout.appendColumn(ColumnSpec.decode(table ? "fill:0:grow" : "pref"));
				// The component goes into the column just appended.
				panel.add(table ? new JScrollPane((Component) item) : (Component) item, CC.xy(layout.getColumnCount(), 1));
			}
		}
		return panel;
	}
}
