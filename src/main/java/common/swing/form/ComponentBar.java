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
				layout.appendColumn(ColumnSpec.decode(grows(item) ? "fill:0:grow" : "pref"));
				panel.add(item instanceof JTable ? new JScrollPane((Component) item) : (Component) item,
						CC.xy(layout.getColumnCount(), 1));
			}
		}
		return panel;
	}

	static boolean grows(Object item) {
		return item instanceof JTable;
	}
}
