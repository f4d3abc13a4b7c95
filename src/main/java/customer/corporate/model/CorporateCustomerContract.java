/*
 * A contract with an id and number; getId returns the id instead of HasId's ordinal default.
 */
package customer.corporate.model;

import common.base.*;

public record CorporateCustomerContract(int id, String number) implements HasId {

	public int getId() {
		return id;
	}
}
