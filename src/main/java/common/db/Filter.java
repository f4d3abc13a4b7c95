package common.db;

import java.util.*;

public class Filter {

	public final String sql;
	protected List<Object> params;
	protected boolean weak;

	protected Filter(String sql, Object... params) {
		this.sql = sql;
		this.params = Arrays.asList(params);
	}

	public List<Object> params() {
		return params;
	}

	public boolean isWeak() {
		return weak;
	}

	public Filter weak() {
		weak = true;
		return this;
	}
}
