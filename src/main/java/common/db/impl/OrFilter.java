package common.db.impl;

import common.base.StreamUtils;
import common.db.Filter;

import java.util.*;

public class OrFilter extends Filter {

	OrFilter(List<Filter> parts) {
		super(String.join(" or ", StreamUtils.map(parts, f -> "(" + f.sql + ")")),
				parts.stream().flatMap(f -> f.params().stream()).toArray());
		weak = parts.stream().anyMatch(Filter::isWeak);
	}

	public static OrFilter create(Filter... parts) {
		return new OrFilter(Arrays.asList(parts));
	}
}
