/*
 * Swing table of tour operator names with their USD and EUR rates, rounded half-up to a settable
 * number of decimals.
 */
package financial;

import common.swing.component.table.*;
import financial.model.*;
import java.math.*;

public class TouroperatorRateTable extends MyTable<TouroperatorRate> {

	int currencyPrecision = 2;

	public TouroperatorRateTable() {
		super(null);
		// Any column other than name or usd shows the EUR rate, so at precision 2 a rate of 1.235
		// is shown as 1.24.
		adapter = (rate, column) -> column.equals("name") ? rate.name : (column.equals("usd") ? rate.usdRate : rate.eurRate)
				.amount().setScale(currencyPrecision, RoundingMode.HALF_UP).toPlainString();
		column("name", Dict.$("touroperator"));
		column("usd", "USD").width(70);
		column("eur", "EUR").width(70);
		updateStructure();
	}

	public void setCurrencyPrecision(int currencyPrecision) {
		this.currencyPrecision = currencyPrecision;
		updateStructure();
	}
}
