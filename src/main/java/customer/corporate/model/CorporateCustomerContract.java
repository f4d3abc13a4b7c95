package customer.corporate.model;

import common.base.*;

public class CorporateCustomerContract implements HasId {

	public final int id;
	public final String number;

	public CorporateCustomerContract(int id, String number) {
		this.id = id;
		this.number = number;
	}

	@Override
	public int getId() {
		return id;
	}
}
