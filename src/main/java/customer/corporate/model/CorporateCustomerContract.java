package customer.corporate.model;

import common.base.*;

public record CorporateCustomerContract(int id, String number) implements HasId {

	@Override
	public int getId() {
		return id;
	}
}
