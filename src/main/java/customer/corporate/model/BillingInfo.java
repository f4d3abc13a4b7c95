/*
 * An immutable pairing of a bank with an account.
 */
package customer.corporate.model;

public record BillingInfo(String bank, String account) {
}
