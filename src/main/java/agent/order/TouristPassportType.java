/*
 * Passport kinds; their ids are their ordinals, and their display text comes from the dictionary
 * key "TouristPassportType." plus the constant name.
 */
package agent.order;

import common.base.*;
import common.base.util.*;
import order.*;

public enum TouristPassportType implements HasId {
	International, Domestic, BirthCertificate;

	public String toString() {
		return EnumUtils.getLabel(this, Dict.get());
	}
}
