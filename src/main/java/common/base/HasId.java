package common.base;

public interface HasId {

	int getId();
}
