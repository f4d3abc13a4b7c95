/*
 * Boots the application and opens its main window. start opens a database connection, hands it and
 * the license loaded through it to AppCore, and caches the user's restrictions. main then shows a
 * window whose two buttons open the tourist catalog and the touroperator rates form. start must
 * finish first, because forms read the connection and license from AppCore.
 */
package agent;

import common.db.*;
import common.swing.component.*;
import common.swing.form.*;
import core.*;
import financial.*;
import forms.*;
import java.sql.*;
import javax.swing.*;
import order.tourist.*;
import tourism.dao.*;

public class TourfxApp {

	/**
	 * Set by start, and null until start has run.
	 */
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
		// The window is built on the event dispatch thread, after start has returned on the
		// calling thread.
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Tourfx");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setContentPane(ComponentBar.of(
					MyButton.button("Туристы", () -> new TouristCatalogForm().open(null, new FormContext())),
					MyButton.button("Курсы туроператоров", () -> new TouroperatorRatesForm().open(null, new FormContext()))));
			frame.pack();
			frame.setVisible(true);
		});
	}
}
