package common.db;

import java.sql.*;
import java.time.*;
import java.util.*;

public class SqlSelect {

	final String table;
	final Conn c;
	final List<String> columns = new ArrayList<>(), joins = new ArrayList<>(), orderBy = new ArrayList<>();
	final List<String> conditions = new ArrayList<>(List.of("true"));
	final List<Object> params = new ArrayList<>();

	public SqlSelect(String table, Conn c) {
		this.table = table;
		this.c = c;
	}

	public SqlSelect select(String column) {
		columns.add(column);
		return this;
	}

	public SqlSelect join(String join) {
		joins.add(join);
		return this;
	}

	public SqlSelect where(String condition, Object... params) {
		conditions.add("(" + condition + ")");
		this.params.addAll(Arrays.asList(params));
		return this;
	}

	public SqlSelect condition(String column, LocalDate from, LocalDate to) {
		return where("cast(" + column + " as date) between ? and ?", from, to);
	}

	public SqlSelect orderBy(String column) {
		orderBy.add(column);
		return this;
	}

	public ResultSet execute() throws SQLException {
		PreparedStatement s = c.prepare("select " + String.join(", ", columns) + " from " + table + " "
				+ String.join(" ", joins) + " where " + String.join(" and ", conditions)
				+ (orderBy.isEmpty() ? "" : " order by " + String.join(", ", orderBy)), params.toArray());
		s.closeOnCompletion();
		return s.executeQuery();
	}

	public boolean notEmpty() throws SQLException {
		try (ResultSet rs = execute()) {
			return rs.next();
		}
	}
}
