package common.base;

public interface HasId {

	// an enum's id is its order
	default int getId() {
		return ((Enum<?>) this).ordinal();
	}
}
