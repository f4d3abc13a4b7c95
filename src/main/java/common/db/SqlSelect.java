/*
 * Builds a select statement piece by piece and runs it on the given connection. Conditions are
 * ANDed onto "true", so a query with none matches every row. Parameters accumulate in the order of
 * the where calls and must match the order of the "?" marks in the final text.
 */
package common.db;

import java.sql.*;
import java.time.*;
import java.util.*;

public class SqlSelect {

	final Conn c;
	String select, from, where = "true", orderBy = "";
	final List<Object> params = new ArrayList<>();

	public SqlSelect(String table, Conn c) {
		this.from = table;
		this.c = c;
	}

	public SqlSelect select(String columns) {
		select = columns;
		return this;
	}

	public SqlSelect join(String join) {
		from += " " + join;
		return this;
	}

	public SqlSelect where(String condition, Object... params) {
		where += " and (" + condition + ")";
		this.params.addAll(Arrays.asList(params));
		return this;
	}

	public SqlSelect condition(String column, LocalDate from, LocalDate to) {
		// Casting to date makes a timestamp column match whole days, with both ends inclusive.
		return where("cast(" + column + " as date) between ? and ?", from, to);
	}

	public SqlSelect orderBy(String column) {
		// The first call adds " order by col", and later calls add ", col".
		orderBy += (orderBy.isEmpty() ? " order by " : ", ") + column;
		return this;
	}

	public ResultSet execute() throws SQLException {
		PreparedStatement s = c.prepare("select " + select + " from " + from + " where " + where + orderBy, params.toArray());
		// The statement closes when the returned ResultSet is closed, so callers close only the
		// result set.
		s.closeOnCompletion();
		return s.executeQuery();
	}

	public boolean notEmpty() throws SQLException {
		try (ResultSet rs = execute()) {
			// True when at least one row matches.
			return rs.next();
		}
	}
}
