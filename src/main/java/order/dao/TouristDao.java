/*
 * Maps tourist rows to Tourist objects and writes them back. The constructor registers joins to
 * customer and, through traveler_order_tourists, to traveler_order. Save inserts or updates
 * depending on the id.
 */
package order.dao;

import agent.order.*;
import common.base.util.*;
import common.date.*;
import common.db.*;
import dao.*;
import java.sql.*;
import java.time.*;
import order.model.*;
import tourism.model.*;

public class TouristDao extends Dao<Tourist> {

	/**
	 * The order of these columns must match the order of the arguments passed in save.
	 */
	static final String COLUMNS = "customer, name, full_name, dob, passport_type, passport, passport_issue_date, "
			+ "passport_valid_until, person_type, phone, normalized_phone, address";

	public TouristDao() {
		super("tourist");
		join("customer", "customer on customer.id = tourist.customer");
		join("traveler_order_tourists", "traveler_order_tourists on traveler_order_tourists.tourist = tourist.id");
		join("traveler_order_tourists.traveler_order",
				"traveler_order on traveler_order.id = traveler_order_tourists.traveler_order");
	}

	protected Tourist map(ResultSet rs) throws SQLException {
		// Unknown passport or person type ids fall back to Domestic and Adult.
		return new Tourist(rs.getInt("id"), rs.getString("name"), rs.getString("full_name"),
				new OptDate(rs.getObject("dob", LocalDate.class)),
				EnumUtils.getById(rs.getInt("passport_type"), TouristPassportType.values(), TouristPassportType.Domestic),
				new Tourist.Passport(rs.getString("passport"), rs.getObject("passport_issue_date", LocalDate.class),
						rs.getObject("passport_valid_until", LocalDate.class)),
				EnumUtils.getById(rs.getInt("person_type"), PersonType.values(), PersonType.Adult),
				rs.getString("phone"), rs.getString("address"), rs.getInt("customer"));
	}

	public static void save(Tourist t, Conn c) throws SQLException {
		String values = "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// An id of zero inserts a new row. A customer id of zero is stored as null, and
		// normalized_phone keeps only the digits of the phone, so "+1 (555) 010" becomes
		// "1555010".
		c.prepare(t.id == 0 ? "insert into tourist (" + COLUMNS + ") values " + values
				: "update tourist set (" + COLUMNS + ") = " + values + " where id = " + t.id,
				t.customerId == 0 ? null : t.customerId, t.name, t.fullName, t.dob.date(), t.passportType.getId(),
				t.passport.number, t.passport.issueDate, t.passport.validTill, t.personType.getId(), t.phone,
				t.phone.replaceAll("\\D", ""), t.address).executeUpdate();
	}
}
