/*
 * Traveller age categories whose labels come from the order dictionary.
 */
package tourism.model;

import common.base.*;
import common.base.util.*;
import order.*;

public enum PersonType implements HasId {
	Adult, Child, Infant;

	public String toString() {
		return EnumUtils.getLabel(this, Dict.get());
	}
}
