package agent;

import common.db.Conn;
import common.swing.component.MyButton;
import common.swing.form.ComponentBar;

import core.*;

import financial.TouroperatorRatesForm;

import forms.FormContext;

import java.sql.SQLException;

import javax.swing.*;

import order.tourist.TouristCatalogForm;

import tourism.dao.UserDao;

public class TourfxApp {

	static UserRestrictions userRestrictions;

	public static UserRestrictions userRestrictions() {
		return userRestrictions;
	}

	public static void start() throws SQLException {
		Conn c = Conn.open();
		AppCore.start(c, Licensing.load(c));
		userRestrictions = UserDao.restrictions(c);
	}

	public static void main(String[] args) throws SQLException {
		start();
		SwingUtilities.invokeLater(() -> {
			JPanel buttons = ComponentBar.of(
					MyButton.button("Туристы", () -> new TouristCatalogForm().open(null, new FormContext())),
					MyButton.button("Курсы туроператоров", () -> new TouroperatorRatesForm().open(null, new FormContext())));
			JFrame frame = new JFrame("Tourfx");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setContentPane(buttons);
			frame.pack();
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
		});
	}
}
