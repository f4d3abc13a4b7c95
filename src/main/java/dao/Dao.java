/*
 * Generic loader that turns Filters into a select on one table. A bracketed name in a filter
 * refers to a column of this table, or, with a path prefix, to a column of a joined table. Each
 * registered join is added only when some filter mentions its path. Rows come back distinct,
 * ordered by the OrderBy columns, and each is mapped by the subclass.
 */
package dao;

import common.db.*;
import java.sql.*;
import java.util.*;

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

	final String table;
	/**
	 * Insertion order is kept, so joins appear in the order they were registered.
	 */
	final Map<String, String> joins = new LinkedHashMap<>();

	protected Dao(String table) {
		this.table = table;
	}

	protected void join(String path, String sql) {
		joins.put(path, sql);
	}

	protected abstract T map(ResultSet rs) throws SQLException;

	public List<T> load(Collection<Filter> filters, OrderBy orderBy, Conn c) throws SQLException {
		SqlSelect q = new SqlSelect(table, c).select("distinct " + table + ".*");
		// A join is a left join only when every filter on its path is weak; one weak and one
		// strong filter give an inner join.
		joins.forEach((path, sql) -> filters.stream().filter(f -> f.sql.contains("[" + path + ".")).map(f -> f.weak)
				.reduce(Boolean::logicalAnd).ifPresent(weak -> q.join((weak ? "left join " : "join ") + sql)));
		for (Filter f : filters) {
			// The first replacement turns "[name]" into "tourist.name" when the table is tourist;
			// dotted names are skipped by it. The second keeps the last two parts, so "[a.b.c]"
			// becomes "b.c".
			q.where(f.sql.replaceAll("\\[(\\w+)]", table + ".$1").replaceAll("\\[(?:\\w+\\.)*(\\w+\\.\\w+)]", "$1"),
					f.params.toArray());
		}
		if (orderBy != null) {
			// Order columns are qualified with the main table name.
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
}
