package agent.order;

import common.base.HasId;
import common.base.util.EnumUtils;

import order.Dict;

public enum TouristPassportType implements HasId {
	International, Domestic, BirthCertificate;

	@Override
	public int getId() {
		return ordinal();
	}

	@Override
	public String toString() {
		return EnumUtils.getLabel(this, Dict.get());
	}
}
