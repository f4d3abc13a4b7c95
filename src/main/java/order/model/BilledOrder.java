package order.model;

import common.base.*;

public class BilledOrder implements HasId {

	public final int id;
	public final String number;

	public BilledOrder(int id, String number) {
		this.id = id;
		this.number = number;
	}

	@Override
	public int getId() {
		return id;
	}
}
