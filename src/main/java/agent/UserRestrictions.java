/*
 * Immutable flags that limit the user to their own orders and their own customers; TourfxApp keeps
 * the instance loaded at startup.
 */
package agent;

public class UserRestrictions {

	public static class OrderAccess {
		public final boolean ownOrders;

		public OrderAccess(boolean ownOrders) {
			this.ownOrders = ownOrders;
		}
	}

	public final OrderAccess orderAccess;
	public final boolean ownCustomersOnly;

	public UserRestrictions(boolean ownOrders, boolean ownCustomersOnly) {
		this.orderAccess = new OrderAccess(ownOrders);
		this.ownCustomersOnly = ownCustomersOnly;
	}
}
