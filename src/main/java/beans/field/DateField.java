/*
 * Text field that holds a date in dd.MM.yyyy form. setDate writes the text, getLocalDate parses it
 * back, and onChange reports edits. FORMAT is shared with other code, such as the Excel export.
 */
package beans.field;

import common.base.date.*;
import java.awt.event.*;
import java.time.*;
import java.time.format.*;
import java.util.*;
import javax.swing.*;

public class DateField extends JTextField {

	public static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy");

	public DateField() {
		// Ten columns fit the ten characters of dd.MM.yyyy.
		super(10);
	}

	public DateField today() {
		setDate(DateUtils.today());
		return this;
	}

	public void setDate(LocalDate date) {
		// Null clears the field.
		setText(date == null ? "" : FORMAT.format(date));
	}

	// on Enter or on leaving the field
	public DateField onChange(Runnable listener) {
		addActionListener(e -> listener.run());
		addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				listener.run();
			}
		});
		return this;
	}

	public Optional<LocalDate> getLocalDate() {
		try {
			// Surrounding spaces are ignored. Unparseable text, including an empty field, gives an
			// empty Optional; "1.2.2020" fails because dd and MM require two digits each.
			return Optional.of(LocalDate.parse(getText().trim(), FORMAT));
		} catch (DateTimeParseException ex) {
			return Optional.empty();
		}
	}
}
