/*
 * A customer with an id and name from IdName and a fixed flag that marks non-residents.
 */
package customer.model;

import util.*;

public class BaseCustomer extends IdName {

	public final boolean nonResident;

	public BaseCustomer(int id, String name, boolean nonResident) {
		super(id, name);
		this.nonResident = nonResident;
	}
}
