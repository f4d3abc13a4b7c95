/*
 * A tour operator's USD and EUR rates, stored under its name with the id fixed at zero.
 */
package financial.model;

import common.base.*;
import util.*;

public class TouroperatorRate extends IdName {

	public final Money usdRate, eurRate;

	public TouroperatorRate(String touroperator, Money usdRate, Money eurRate) {
		super(0, touroperator);
		this.usdRate = usdRate;
		this.eurRate = eurRate;
	}
}
