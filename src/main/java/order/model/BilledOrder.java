/*
 * Order reference with an id and a number, exposing the id through HasId.
 */
package order.model;

import common.base.*;

public record BilledOrder(int id, String number) implements HasId {

	public int getId() {
		return id;
	}
}
