/*
 * Passport validity states whose labels come from the order dictionary.
 */
package order.tourist;

import common.base.util.*;
import order.*;

public enum PassportStatus {
	Valid, Expired;

	public String toString() {
		return EnumUtils.getLabel(this, Dict.get());
	}
}
