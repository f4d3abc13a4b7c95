/*
 * Reads and writes tour-operator rates for a date in touroperator_rate. Save replaces that date's
 * whole set by deleting and then inserting, and load returns the rates ordered by operator.
 */
package financial.dao;

import common.base.*;
import common.db.*;
import financial.model.*;
import java.sql.*;
import java.time.*;
import java.util.*;

public class TouroperatorRateDao {

	public static List<TouroperatorRate> load(LocalDate date, Conn c) throws SQLException {
		List<TouroperatorRate> rates = new ArrayList<>();
		try (ResultSet rs = c.prepare("select * from touroperator_rate where rate_date = ? order by touroperator", date)
				.executeQuery()) {
			while (rs.next()) {
				// Columns are read by position: 2 is the operator, 3 the USD rate and 4 the EUR
				// rate, matching the insert order.
				rates.add(new TouroperatorRate(rs.getString(2), new Money(rs.getBigDecimal(3)), new Money(rs.getBigDecimal(4))));
			}
		}
		return rates;
	}

	public static void save(List<TouroperatorRate> rates, LocalDate date, Conn c) throws SQLException {
		// Because the delete runs first, an empty list simply clears the date.
		c.prepare("delete from touroperator_rate where rate_date = ?", date).executeUpdate();
		for (TouroperatorRate rate : rates) {
			c.prepare("insert into touroperator_rate values (?, ?, ?, ?)", date, rate.name, rate.usdRate.amount(),
					rate.eurRate.amount()).executeUpdate();
		}
	}
}
