package financial.invoice;

import static org.junit.jupiter.api.Assertions.*;

import common.base.*;

import customer.corporate.model.*;
import customer.model.BaseCustomer;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import order.model.BilledOrder;

import org.junit.jupiter.api.Test;

class InvoiceTest {

	static final Money TEN = new Money(BigDecimal.TEN);

	static Invoice invoice(String buyer, BaseCorporateCustomer corporate, BaseCustomer customer) {
		return new Invoice(new BaseInvoice(1, "7", null, 1, Invoice.State.Billed, 1, buyer, "A-1", 3, TEN, Currency.BYN,
				TEN, null, "", "", 0), Optional.ofNullable(corporate), Optional.empty(), Optional.ofNullable(customer),
				new BillingInfo("Bank", "BY01"), new BilledOrder(3, "A-1"), "Тур", TEN, Currency.USD, 0,
				InvoiceEntry.Unit.Service, TEN, VatType.NoVat, Optional.empty(), List.of(), TEN, TEN);
	}

	static List<InvoiceEntry> entries(String... descriptions) {
		return List.of(descriptions).stream().map(d -> new InvoiceEntry(d, 1, InvoiceEntry.Unit.Piece, TEN)).toList();
	}

	@Test
	void rules() {
		Invoice invoice = invoice("Петров", null, null), two = invoice.with(entries("a", "b"));
		assertEquals(2, two.numEntries);
		assertEquals(1, invoice.quantity);
		assertTrue(two.equalsTo(invoice("Петров", null, null).with(entries("a", "b"))));
		assertFalse(two.equalsTo(invoice.with(entries("a", "c"))));
		assertFalse(invoice.equalsTo(invoice("Сидоров", null, null)));

		BaseCorporateCustomer resident = new BaseCorporateCustomer(1, "ИП", false);
		BaseCustomer nonResident = new BaseCustomer(2, "Petrov", true);
		assertTrue(invoice("", null, nonResident).nonResident());
		assertFalse(invoice("", resident, nonResident).nonResident());
		assertTrue(invoice("индивидуальный ПРЕДПРИНИМАТЕЛЬ Петров", resident, null).privateEntrepreneur);
		assertFalse(invoice("ИП Петров", null, null).privateEntrepreneur);

		assertEquals("Оплачен частично", Invoice.State.PartiallyPaid.toString());
		assertEquals(Invoice.State.Billed, Invoice.State.getById(9));
	}
}
