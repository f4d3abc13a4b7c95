/*
 * One invoice line with its description, quantity, unit and price.
 */
package financial.invoice;

import common.base.*;

public record InvoiceEntry(String description, int quantity, Unit unit, Money price) {

	public enum Unit implements HasId {
		Piece, Service
	}
}
