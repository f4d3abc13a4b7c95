/*
 * Folds equality checks into one boolean. It starts at true and ANDs in each check, so once false
 * it stays false, although later checks are still evaluated.
 */
package common.base;

import java.util.*;

public final class EqChain {

	boolean result = true;

	public static EqChain start() {
		return new EqChain();
	}

	public EqChain check(boolean equal) {
		result &= equal;
		return this;
	}

	public EqChain eq(Object a, Object b) {
		return check(Objects.equals(a, b));
	}

	public EqChain eqId(HasId a, HasId b) {
		// Compares int ids; both arguments must be non-null.
		return check(a.getId() == b.getId());
	}

	public EqChain eqOptId(Optional<? extends HasId> a, Optional<? extends HasId> b) {
		// Two empty Optionals are equal; a present value and an empty one are not.
		return eq(a.map(HasId::getId), b.map(HasId::getId));
	}

	public EqChain eqEntity(Optional<?> a, Optional<?> b) {
		return eq(a, b);
	}

	public boolean result() {
		return result;
	}
}
