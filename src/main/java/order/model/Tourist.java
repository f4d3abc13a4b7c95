/*
 * Immutable tourist extending the id-and-name base. It adds a full name, an optional birth date,
 * the passport type and details, the person type, contact data and the owning customer id.
 */
package order.model;

import agent.order.*;
import common.date.*;
import java.time.*;
import tourism.model.*;
import util.*;

public class Tourist extends IdName {

	/**
	 * Passport number with its issue and expiry dates. The form passes null for dates left empty.
	 */
	public static class Passport {
		public final String number;
		public final LocalDate issueDate, validTill;

		public Passport(String number, LocalDate issueDate, LocalDate validTill) {
			this.number = number;
			this.issueDate = issueDate;
			this.validTill = validTill;
		}
	}

	public final String fullName;
	public final OptDate dob;
	public final TouristPassportType passportType;
	public final Passport passport;
	public final PersonType personType;
	public final String phone, address;
	/**
	 * Zero means no customer, and TouristDao stores that as null.
	 */
	public final int customerId;

	public Tourist(int id, String name, String fullName, OptDate dob, TouristPassportType passportType,
			Passport passport, PersonType personType, String phone, String address, int customerId) {
		super(id, name);
		this.fullName = fullName;
		this.dob = dob;
		this.passportType = passportType;
		this.passport = passport;
		this.personType = personType;
		this.phone = phone;
		this.address = address;
		this.customerId = customerId;
	}
}
