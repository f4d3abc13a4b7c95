package order.tourist;

import common.base.util.EnumUtils;

import order.Dict;

public enum PassportStatus {
	Valid, Expired;

	@Override
	public String toString() {
		return EnumUtils.getLabel(this, Dict.get());
	}
}
