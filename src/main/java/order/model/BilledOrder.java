package order.model;

import common.base.*;

public record BilledOrder(int id, String number) implements HasId {

	@Override
	public int getId() {
		return id;
	}
}
