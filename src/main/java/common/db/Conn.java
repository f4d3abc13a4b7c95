/*
 * Wraps a JDBC connection. open connects to the tourfx.db URL, which defaults to a local H2 file
 * database that runs schema.sql from the classpath on connect. execute opens a connection, runs an
 * action on it and closes it.
 */
package common.db;

import bl.*;
import java.sql.*;

public record Conn(Connection connection) implements AutoCloseable {

	public interface Action {
		void run(Conn c) throws Exception;
	}

	public static Conn open() throws SQLException {
		return new Conn(DriverManager.getConnection(
				Configuration.get("db", "jdbc:h2:./tourfx;INIT=RUNSCRIPT FROM 'classpath:schema.sql'")));
	}

	public PreparedStatement prepare(String sql, Object... params) throws SQLException {
		PreparedStatement s = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// JDBC parameters are 1-based, so params[0] fills the first "?".
			s.setObject(i + 1, params[i]);
		}
		return s;
	}

	public void close() throws SQLException {
		connection.close();
	}

	public static void execute(Action a) throws Exception {
		try (Conn c = open()) {
			a.run(c);
		}
	}
}
