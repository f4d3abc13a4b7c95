/*
 * ORs filters, each in parentheses, and concatenates their parameters in the same order; the
 * result is weak if any part is weak.
 */
package common.db.impl;

import common.base.*;
import common.db.*;
import java.util.*;

public class OrFilter {

	public static Filter create(Filter... parts) {
		Filter or = new Filter(String.join(" or ", StreamUtils.map(List.of(parts), f -> "(" + f.sql + ")")),
				List.of(parts).stream().flatMap(f -> f.params.stream()).toArray());
		return List.of(parts).stream().anyMatch(f -> f.weak) ? or.weak() : or;
	}
}
