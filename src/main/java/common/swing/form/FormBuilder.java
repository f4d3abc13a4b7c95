/*
 * Stacks rows vertically in a padded panel. Each panel call appends one row holding a ComponentBar
 * of its items, spanning all columns. Rows that contain a table grow; others take their preferred
 * height.
 */
package common.swing.form;

import com.jgoodies.forms.factories.*;
import com.jgoodies.forms.layout.*;
import java.util.*;
import javax.swing.*;

public class FormBuilder {

	public static final ColumnSpec RELATED_GAP = FormSpecs.RELATED_GAP_COLSPEC,
			UNRELATED_GAP = FormSpecs.UNRELATED_GAP_COLSPEC, GLUE = FormSpecs.GLUE_COLSPEC;

	final FormLayout layout;
	final JPanel panel;
	String rowGap;

	public FormBuilder(String columns) {
		layout = new FormLayout(columns, "");
		panel = new JPanel(layout);
		panel.setBorder(Paddings.DIALOG);
	}

	public void compositeField(String label, JComponent field) {
		// Adds a row with the label plus a colon, a related gap, then the field.
		panel(new JLabel(label + ":"), RELATED_GAP, field);
	}

	public void panel(Object... items) {
		// No gap goes before the first row, and a gap applies only to rows added after setRowGap.
		if (rowGap != null && layout.getRowCount() > 0) {
			layout.appendRow(RowSpec.decode(rowGap));
		}
		layout.appendRow(RowSpec.decode(Arrays.stream(items).anyMatch(JTable.class::isInstance) ? "fill:0:grow" : "pref"));
		panel.add(ComponentBar.of(items), CC.xyw(1, layout.getRowCount(), layout.getColumnCount()));
	}

	public void setRowGap(String gap) {
		rowGap = gap;
	}

	public JPanel getPanel() {
		return panel;
	}
}
