package financial.invoice;

import common.base.*;

public enum VatType implements HasId {
	NoVat, Included, OnTop;

	@Override
	public int getId() {
		return ordinal();
	}
}
