/*
 * The four currencies an amount may use; their order gives each its ordinal.
 */
package common.base;

public enum Currency {
	BYN, RUB, USD, EUR
}
