/*
 * Pairs an invoice template's id with its name.
 */
package financial.model;

public record InvoiceTemplate(int id, String name) {
}
