/*
 * Holds a left or a right value; a non-null right means the right branch. flatMap chains on the
 * right and carries the left through. withLeft fires whenever right is null, so a pair with both
 * values null counts as left.
 */
package common.base;

import java.util.function.*;

public record Either<L, R>(L left, R right) {

	public static <L, R> Either<L, R> left(L left) {
		return new Either<>(left, null);
	}

	public static <L, R> Either<L, R> right(R right) {
		return new Either<>(null, right);
	}

	public <T> Either<L, T> flatMap(Function<? super R, Either<L, T>> f) {
		// A new instance carries only the left, which lets the right type change.
		return right != null ? f.apply(right) : left(left);
	}

	public Either<L, R> withRight(Consumer<? super R> c) {
		if (right != null) {
			c.accept(right);
		}
		return this;
	}

	public Either<L, R> withLeft(Consumer<? super L> c) {
		if (right == null) {
			c.accept(left);
		}
		return this;
	}
}
