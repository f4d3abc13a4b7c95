/*
 * Maps a collection into a new list, keeping iteration order.
 */
package common.base;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;

public class StreamUtils {

	public static <T, R> List<R> map(Collection<T> items, Function<? super T, R> f) {
		return items.stream().map(f).collect(Collectors.toList());
	}
}
