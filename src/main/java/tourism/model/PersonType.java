package tourism.model;

import common.base.HasId;
import common.base.util.EnumUtils;

import order.Dict;

public enum PersonType implements HasId {
	Adult, Child, Infant;

	@Override
	public int getId() {
		return ordinal();
	}

	@Override
	public String toString() {
		return EnumUtils.getLabel(this, Dict.get());
	}
}
