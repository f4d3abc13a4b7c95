/*
 * A value that may be absent, with null meaning undefined. of rejects null with
 * NullPointerException, while get and getOrNull both return null when the value is undefined.
 */
package common.base.util;

import com.google.common.base.*;

public record Option<T>(T value) {

	public static <T> Option<T> of(T value) {
		return new Option<>(Preconditions.checkNotNull(value));
	}

	public static <T> Option<T> undef() {
		return new Option<>(null);
	}

	public boolean defined() {
		return value != null;
	}

	public boolean undefined() {
		return value == null;
	}

	public T get() {
		return value;
	}

	public T getOrNull() {
		return value;
	}
}
