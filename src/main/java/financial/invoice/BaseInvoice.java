/*
 * Immutable invoice header holding ids, parties, dates, state, amounts and currency. A copy
 * constructor clones every field, and equalsTo compares two headers field by field through the
 * ordered values list.
 */
package financial.invoice;

import common.base.*;
import common.base.Currency;
import java.time.*;
import java.util.*;

public class BaseInvoice implements HasId {

	public final int id, author, legalEntity, orderId, numEntries;
	public final String number, buyer, orderNumber, comment, paymentPurpose;
	public final LocalDate date, dueDate;
	public final Invoice.State state;
	public final Money amount, discount;
	public final Currency curr;

	public BaseInvoice(int id, String number, LocalDate date, int author, Invoice.State state, int legalEntity,
			String buyer, String orderNumber, int orderId, Money amount, Currency curr, Money discount,
			LocalDate dueDate, String comment, String paymentPurpose, int numEntries) {
		this.id = id;
		this.number = number;
		this.date = date;
		this.author = author;
		this.state = state;
		this.legalEntity = legalEntity;
		this.buyer = buyer;
		this.orderNumber = orderNumber;
		this.orderId = orderId;
		this.amount = amount;
		this.curr = curr;
		this.discount = discount;
		this.dueDate = dueDate;
		this.comment = comment;
		this.paymentPurpose = paymentPurpose;
		this.numEntries = numEntries;
	}

	/**
	 * Copies each field, so a subclass can be built from an existing header.
	 */
	public BaseInvoice(BaseInvoice i) {
		this(i.id, i.number, i.date, i.author, i.state, i.legalEntity, i.buyer, i.orderNumber, i.orderId, i.amount,
				i.curr, i.discount, i.dueDate, i.comment, i.paymentPurpose, i.numEntries);
	}

	public int getId() {
		return id;
	}

	/**
	 * Lists every field in constructor order so that equalsTo compares them pairwise with equals.
	 * A field left out of this list is ignored by the comparison.
	 */
	List<Object> values() {
		return Arrays.asList(id, number, date, author, state, legalEntity, buyer, orderNumber, orderId, amount, curr,
				discount, dueDate, comment, paymentPurpose, numEntries);
	}

	public boolean equalsTo(BaseInvoice i) {
		return values().equals(i.values());
	}

	/**
	 * List equality is order-sensitive, so the same entries in a different order are not equal.
	 */
	protected static boolean equal(List<InvoiceEntry> a, List<InvoiceEntry> b) {
		return a.equals(b);
	}
}
