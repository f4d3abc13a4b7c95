/*
 * Wraps a BigDecimal so that equality ignores scale, making 1.50 equal 1.5; hashCode strips
 * trailing zeros to stay consistent with that.
 */
package common.base;

import java.math.*;

public record Money(BigDecimal amount) {

	public String formatWithLastFractionalZeroCut() {
		// For example, 12.500 gives "12.5", and 100 gives "100" rather than "1E+2".
		return amount.stripTrailingZeros().toPlainString();
	}

	public boolean equals(Object o) {
		return o instanceof Money && ((Money) o).amount.compareTo(amount) == 0;
	}

	public int hashCode() {
		return amount.stripTrailingZeros().hashCode();
	}
}
