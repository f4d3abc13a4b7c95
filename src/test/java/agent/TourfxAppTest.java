/*
 * Tests of app startup and invoice rules, together with helpers that other tests import
 * statically. start applies SQL updates and then restarts the app, and settle waits for background
 * and Swing work to finish. One test checks which License startup takes from the database; the
 * other checks invoice equality, residency and private-entrepreneur detection.
 */
package agent;

import static core.model.License.*;
import static org.junit.jupiter.api.Assertions.*;

import common.base.*;
import common.db.*;
import core.*;
import core.model.*;
import customer.corporate.model.BaseCorporateCustomer;
import customer.model.*;
import financial.invoice.*;
import java.math.*;
import java.util.*;
import java.util.concurrent.*;
import javax.swing.*;
import order.model.*;
import org.junit.jupiter.api.*;

public class TourfxAppTest {

	/**
	 * Each statement is committed through Conn.execute before TourfxApp.start, so startup reads
	 * the changed data; calling it with no statements just restarts.
	 */
	public static void start(String... statements) throws Exception {
		Conn.execute(c -> {
			for (String sql : statements) {
				c.prepare(sql).executeUpdate();
			}
		});
		TourfxApp.start();
	}

	public static void settle() throws Exception {
		// Four rounds allow for pool tasks that queue Swing work which queues more pool work. Each
		// round waits up to 5 seconds for quiet, then flushes the event queue with an empty
		// invokeAndWait, which must not be called on the event thread.
		for (int i = 0; i < 4; i++) {
			ForkJoinPool.commonPool().awaitQuiescence(5, TimeUnit.SECONDS);
			SwingUtilities.invokeAndWait(() -> {});
		}
	}

	@Test
	void loadsTheLicenceOfTheDatabase() throws Exception {
		// Each start builds on the database changes left by the steps before it, so the order of
		// these cases matters.
		start();
		assertSame(NO_LICENSE, AppCore.license());

		start("update configuration set guid = '5c7477b7-f751-4fbb-bb2f-17eef07d01da'");
		assertTrue(AppCore.license().hasFeature(TourfxFeature.Camp));

		start("update configuration set guid = '', license_code = 'V2NT9'");
		assertSame(NO_LICENSE, AppCore.license());

		start("insert into traveler_order(input_datetime) values ('2016-07-08 23:00:00')");
		assertSame(FREE, AppCore.license());

		// The property stays set for later tests in the same JVM.
		System.setProperty("tourfx.dev", "true");
		start("update configuration set guid = 'ce37edb7-99de-42ca-9c8a-1ba32f2f8828', license_code = ''");
		assertSame(NO_LICENSE, AppCore.license());
	}

	static final Money TEN = new Money(BigDecimal.TEN);

	/**
	 * Only the buyer, corporate and customer vary; every amount is TEN.
	 */
	static Invoice invoice(String buyer, BaseCorporateCustomer corporate, BaseCustomer customer) {
		return new Invoice(new BaseInvoice(1, "7", null, 1, null, 1, buyer, "", 3, TEN, null, TEN, null, "", "", 0),
				Optional.ofNullable(corporate), Optional.empty(), Optional.ofNullable(customer), null, new BilledOrder(3, ""),
				"", TEN, null, 0, InvoiceEntry.Unit.Service, TEN, VatType.NoVat, Optional.empty(), List.of(), TEN, TEN);
	}

	@Test
	void invoiceRules() {
		InvoiceEntry a = new InvoiceEntry("a", 1, InvoiceEntry.Unit.Piece, TEN);
		// The same entry added twice still counts as two entries.
		Invoice invoice = invoice("ИП X", null, null), two = invoice.with(List.of(a, a));
		assertEquals(2, two.numEntries);
		// equalsTo compares content: separately built invoices match, but a different entry or
		// buyer does not.
		assertTrue(two.equalsTo(invoice("ИП X", null, null).with(List.of(a, a))));
		assertFalse(two.equalsTo(invoice.with(List.of(a, new InvoiceEntry("b", 1, InvoiceEntry.Unit.Piece, TEN)))));
		assertFalse(invoice.equalsTo(invoice("X", null, null)));

		BaseCorporateCustomer resident = new BaseCorporateCustomer(1, "R", false);
		BaseCustomer nonResident = new BaseCustomer(2, "N", true);
		// A non-resident customer alone makes the invoice non-resident, but a resident corporate
		// customer overrides it.
		assertTrue(invoice("", null, nonResident).nonResident());
		assertFalse(invoice("", resident, nonResident).nonResident());
		// The long form matches in any letter case, while the "ИП" buyer of the base invoice does
		// not.
		assertTrue(invoice("индивидуальный ПРЕДПРИНИМАТЕЛЬ X", resident, null).privateEntrepreneur);
		assertFalse(invoice.privateEntrepreneur);

		assertEquals("Оплачен", Invoice.State.Paid.toString());
		assertEquals(Invoice.State.Billed, Invoice.State.getById(9));
	}
}
