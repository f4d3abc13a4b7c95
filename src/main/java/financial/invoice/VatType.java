package financial.invoice;

import common.base.HasId;

public enum VatType implements HasId {
	NoVat, Included, OnTop;

	@Override
	public int getId() {
		return ordinal();
	}
}
