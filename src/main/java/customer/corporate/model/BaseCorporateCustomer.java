/*
 * A corporate customer with only the base customer's id, name and residency flag.
 */
package customer.corporate.model;

import customer.model.*;

public class BaseCorporateCustomer extends BaseCustomer {

	public BaseCorporateCustomer(int id, String name, boolean nonResident) {
		super(id, name, nonResident);
	}
}
