package customer;

import common.db.Conn;
import common.db.impl.IntFilter;
import common.swing.component.MyButton;
import common.swing.component.table.MyTable;
import common.swing.form.*;

import core.forms.Form;

import dao.Dao;

import forms.FormContext;

import java.sql.*;
import java.util.List;

import javax.swing.*;

import order.Dict;
import order.dao.TouristDao;
import order.model.Tourist;
import order.tourist.TouristForm;

import util.Messenger;

public class CustomerForm extends Form {

	final int customerId;
	final Conn conn;
	final MyTable<Tourist> tourists = new MyTable<>(
			(tourist, column) -> column.equals("name") ? tourist.name : tourist.passport.number);

	CustomerForm(int customerId, Conn conn) {
		this.customerId = customerId;
		this.conn = conn;
	}

	public static void openPassportTab(int customerId, Form parent, Conn c) {
		new CustomerForm(customerId, c).open(parent, new FormContext());
	}

	@Override
	protected String objectName() {
		return "customers";
	}

	@Override
	public int getMinWidth() {
		return 500;
	}

	@Override
	public int getMinHeight() {
		return 400;
	}

	@Override
	protected JComponent build() {
		FormBuilder b = new FormBuilder("fill:pref:grow");
		b.setRowGap("6px");
		try (ResultSet rs = conn.prepare("select name, phone from customer where id = ?", customerId).executeQuery()) {
			rs.next();
			b.compositeField("Клиент", new JLabel(rs.getString(1)));
			b.compositeField(Dict.$("phone"), new JLabel(rs.getString(2)));
		} catch (SQLException ex) {
			Messenger.error(ex, null);
		}
		tourists.column("name", Dict.$("fullName"));
		tourists.column("passport", Dict.$("documentNumber"));
		tourists.updateStructure();
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Паспорта", ComponentBar.of(tourists));
		b.panel(tabs);
		b.panel(MyButton.button("Изменить", this::editTourist), FormBuilder.GLUE, closeButton());
		return b.getPanel();
	}

	@Override
	protected void init() {
		try {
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
			init();
		});
	}
}
