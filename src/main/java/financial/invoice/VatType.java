/*
 * VAT treatment choices: no VAT, VAT included, or VAT added on top.
 */
package financial.invoice;

import common.base.*;

public enum VatType implements HasId {
	NoVat, Included, OnTop
}
