/*
 * A WHERE fragment with bracketed column names and its positional parameters; weak asks Dao for a
 * left join instead of an inner join.
 */
package common.db;

import java.util.*;

public class Filter {

	public final String sql;
	public List<Object> params;
	public boolean weak;

	public Filter(String sql, Object... params) {
		this.sql = sql;
		this.params = Arrays.asList(params);
	}

	public Filter weak() {
		weak = true;
		return this;
	}
}
