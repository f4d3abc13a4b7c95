package dao;

import common.db.*;

import java.sql.*;
import java.util.*;
import java.util.regex.*;

public abstract class Dao<T> {

	public static class OrderBy {
		final List<String> columns = new ArrayList<>();

		public static OrderBy startOrderBy(String column) {
			return new OrderBy().orderBy(column);
		}

		public OrderBy orderBy(String column) {
			columns.add(column);
			return this;
		}

		public OrderBy get() {
			return this;
		}
	}

	static final Pattern COLUMN = Pattern.compile("\\[([\\w.]+)]");

	final String table;
	final Map<String, String> joins = new LinkedHashMap<>();

	protected Dao(String table) {
		this.table = table;
	}

	// a filter's column [path.column] needs the join declared for its path, and those of the path's beginnings
	protected void join(String path, String sql) {
		joins.put(path, sql);
	}

	protected abstract T map(ResultSet rs) throws SQLException;

	public List<T> load(Collection<Filter> filters, OrderBy orderBy, Conn c) throws SQLException {
		SqlSelect q = new SqlSelect(table, c).select("distinct " + table + ".*");
		Map<String, Boolean> inner = new HashMap<>();
		for (Filter f : filters) {
			Matcher m = COLUMN.matcher(f.sql);
			while (m.find()) {
				for (String path = m.group(1); path.contains(".");) {
					path = path.substring(0, path.lastIndexOf('.'));
					inner.merge(path, !f.weak, Boolean::logicalOr);
				}
			}
			q.where(COLUMN.matcher(f.sql).replaceAll(r -> column(r.group(1))), f.params.toArray());
		}
		joins.forEach((path, sql) -> {
			if (inner.containsKey(path)) {
				q.join((inner.get(path) ? "join " : "left join ") + sql);
			}
		});
		if (orderBy != null) {
			orderBy.columns.forEach(column -> q.orderBy(table + "." + column));
		}
		List<T> rows = new ArrayList<>();
		try (ResultSet rs = q.execute()) {
			while (rs.next()) {
				rows.add(map(rs));
			}
		}
		return rows;
	}

	private String column(String path) {
		int last = path.lastIndexOf('.');
		return last < 0 ? table + "." + path : path.substring(path.lastIndexOf('.', last - 1) + 1);
	}
}
