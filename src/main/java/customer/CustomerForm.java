/*
 * Dialog that shows a customer's name and phone above a table of that customer's tourists and
 * their document numbers. openPassportTab sets the customer id and connection before open, because
 * build queries the customer and init loads the tourists with both. Editing opens the tourist form
 * for the selected row and then reloads the table.
 */
package customer;

import common.db.*;
import common.db.impl.*;
import common.swing.component.*;
import common.swing.component.table.*;
import common.swing.form.*;
import core.forms.*;
import dao.*;
import forms.*;
import java.sql.*;
import java.util.*;
import javax.swing.*;
import order.*;
import order.dao.*;
import order.model.*;
import order.tourist.*;
import util.*;

public class CustomerForm extends Form {

	int customerId;
	Conn conn;
	/**
	 * The adapter returns the name for "name" and the passport number for any other column key,
	 * including "passport".
	 */
	MyTable<Tourist> tourists = new MyTable<>((tourist, column) -> column.equals("name") ? tourist.name : tourist.passport.number);

	public static void openPassportTab(int customerId, Form parent, Conn c) {
		CustomerForm form = new CustomerForm();
		form.customerId = customerId;
		form.conn = c;
		form.objectName = "customers";
		form.open(parent, new FormContext());
	}

	protected JComponent build() {
		FormBuilder b = new FormBuilder("fill:pref:grow");
		try (ResultSet rs = conn.prepare("select name, phone from customer where id = ?", customerId).executeQuery()) {
			// If the customer does not exist, getString throws; the error is shown and the header
			// row is omitted.
			rs.next();
			b.panel(new JLabel(rs.getString(1)), FormBuilder.UNRELATED_GAP, new JLabel(rs.getString(2)));
		} catch (SQLException ex) {
			// The parent is null because the component has not been built yet.
			Messenger.error(ex, null);
		}
		tourists.column("name", Dict.$("lastFirstName"));
		tourists.column("passport", Dict.$("documentNumber"));
		b.panel(new JLabel("Паспорта"));
		b.panel(tourists);
		b.panel(MyButton.button("Изменить", this::editTourist), FormBuilder.GLUE, closeButton());
		return b.getPanel();
	}

	protected void init() {
		try {
			// Uses the form's own connection rather than AppCore's.
			tourists.setRows(new TouristDao().load(List.of(IntFilter.create("customer", customerId)),
					Dao.OrderBy.startOrderBy("name").get(), conn));
		} catch (SQLException ex) {
			Messenger.error(ex, getComponent());
		}
	}

	private void editTourist() {
		tourists.selected().ifPresent(tourist -> {
			FormContext context = new FormContext();
			context.setParam("id", tourist.id);
			new TouristForm().open(this, context);
			// The tourist form is modal under this form, so the reload runs after it closes.
			init();
		});
	}
}
