/*
 * Holds an immutable, detailed invoice that adds customer, contract, billing, order, VAT,
 * template, entry and cost data to BaseInvoice. Its State enum maps stored integer ids to
 * localized labels. with() rebuilds the invoice with a new entry list and recreates the base part
 * so that its entry count matches. equalsTo compares field by field, using ids for referenced
 * objects.
 */
package financial.invoice;

import com.google.common.collect.ImmutableList;

import common.base.Currency;
import common.base.EqChain;
import common.base.HasId;
import common.base.Money;
import common.base.util.EnumUtils;

import customer.corporate.model.BaseCorporateCustomer;
import customer.corporate.model.BillingInfo;
import customer.corporate.model.CorporateCustomerContract;
import customer.model.BaseCustomer;

import financial.Dict;
import financial.model.InvoiceTemplate;

import java.util.List;
import java.util.Optional;

import order.model.BilledOrder;

public final class Invoice extends BaseInvoice {

	static public enum State implements HasId {
		/**
		 * Ids do not follow declaration order (Cancelled is 2, PartiallyPaid is 3). Reordering the
		 * constants leaves stored values alone, but changing an id does not.
		 */
		Billed(0), Paid(1), PartiallyPaid(3), Cancelled(2);

		private final int id;
		private final String label;

		State(int id) {
			this.id = id;
			// The label is resolved once, when the constant is created, and toString returns it.
			this.label = EnumUtils.getLabel(this, Dict.get());
		}

		@Override
		public int getId() {
			return id;
		}

		static public State getById(int id) {
			// Billed is passed as the default for an id that matches no constant.
			return EnumUtils.getById(id, values(), Billed);
		}

		@Override
		public String toString() {
			return label;
		}

		/**
		 * Every state except Cancelled.
		 */
		static public List<State> active() {
			return ImmutableList.of(Billed, PartiallyPaid, Paid);
		}
	}

	public final Optional<BaseCorporateCustomer> corporateCustomer;
	public final Optional<CorporateCustomerContract> corporateCustomerContract;
	public final Optional<BaseCustomer> customer;
	public final BillingInfo billingInfo;
	public final BilledOrder order;
	public final Money equivAmount;
	public final Currency equivCurr;
	public final String description;
	public final int quantity;
	public final InvoiceEntry.Unit unit;
	public final Money vat;
	public final VatType vatType;
	public final Optional<InvoiceTemplate> template;
	public final boolean privateEntrepreneur;
	public final List<InvoiceEntry> entries;
	public final Money cost;
	public final Money netCost;

	public Invoice(BaseInvoice invoice, Optional<BaseCorporateCustomer> corporateCustomer,
			Optional<CorporateCustomerContract> corporateCustomerContract, Optional<BaseCustomer> customer,
			BillingInfo billingInfo, BilledOrder order,
			String description, Money equivAmount, final Currency equivCurr,
			int quantity,
			InvoiceEntry.Unit unit, Money vat, VatType vatType,
			Optional<InvoiceTemplate> template, List<InvoiceEntry> entries,
			Money cost, Money netCost) {
		super(invoice);
		this.corporateCustomer = corporateCustomer;
		this.corporateCustomerContract = corporateCustomerContract;
		this.customer = customer;
		this.billingInfo = billingInfo;
		this.order = order;
		this.description = description;
		this.equivAmount = equivAmount;
		this.equivCurr = equivCurr;
		// A quantity of 0 is stored as 1; every other value, negatives included, is kept as given.
		this.quantity = quantity == 0 ? 1 : quantity;
		this.unit = unit;
		this.vat = vat;
		this.vatType = vatType;
		this.template = template;
		// Derived from the base invoice's buyer text rather than passed in, and only ever true
		// when a corporate customer is present.
		this.privateEntrepreneur = isPrivateEntrepreneur(invoice, corporateCustomer.isPresent());
		this.entries = entries;
		this.cost = cost;
		this.netCost = netCost;
	}

	public Invoice with(List<InvoiceEntry> entries) {
		// base(entries.size()) keeps numEntries equal to the new list's size, while every other
		// field is reused. privateEntrepreneur is recomputed from the same buyer, so it does not
		// change.
		return new Invoice(base(entries.size()), corporateCustomer, corporateCustomerContract, customer, billingInfo,
				order, description,
				equivAmount, equivCurr, quantity, unit, vat, vatType, template, entries, cost, netCost);
	}

	/**
	 * Copies this invoice's base fields, replacing only numEntries.
	 */
	private BaseInvoice base(int numEntries) {
		return new BaseInvoice(id, number, date, author, state, legalEntity, buyer, orderNumber,
				orderId, amount, curr, discount, dueDate, comment, paymentPurpose, numEntries);
	}

	private boolean isPrivateEntrepreneur(BaseInvoice invoice, boolean hasCorporateCustomer) {
		if (hasCorporateCustomer) {
			// Both prefixes end in a space, so the prefix must stand as its own word. For example,
			// a buyer of "ИП Smith" becomes "ип smith" and matches.
			String buyer = invoice.buyer.toLowerCase();
			return buyer.startsWith("ип ") || (buyer.startsWith("индивидуальный предприниматель "));
		}
		return false;
	}

	@Override
	public boolean equalsTo(BaseInvoice item) {
		if (item instanceof Invoice) {
			Invoice invoice = (Invoice) item;
			return EqChain.start()
					.check(super.equalsTo(invoice))
					.eqOptId(corporateCustomer, invoice.corporateCustomer)
					.eqOptId(corporateCustomerContract, invoice.corporateCustomerContract)
					.eqOptId(customer, invoice.customer)
					.eq(billingInfo, invoice.billingInfo)
					.eq(order.getId(), invoice.order.getId())
					.eq(equivAmount, invoice.equivAmount)
					.eq(equivCurr, invoice.equivCurr)
					.eq(description, invoice.description)
					.eq(quantity, invoice.quantity)
					.eqId(unit, invoice.unit)
					.eq(vat, invoice.vat)
					.eq(vatType.getId(), invoice.vatType.getId())
					.eq(numEntries, invoice.numEntries)
					.eqEntity(template, invoice.template)
					.check(equal(entries, invoice.entries))
					.eq(cost, invoice.cost)
					.eq(netCost, invoice.netCost)
					.result();
		}
		return false;
	}

	public boolean nonResident() {
		// A corporate customer's flag takes precedence over an individual customer's; with neither
		// present the invoice counts as resident.
		if (corporateCustomer.isPresent()) {
			return corporateCustomer.get().nonResident;
		}
		if (customer.isPresent()) {
			return customer.get().nonResident;
		}
		return false;
	}
}
