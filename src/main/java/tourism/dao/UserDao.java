/*
 * Reads permission flags for the current user from the users table. A missing row or an SQL error
 * returns each flag's own fallback.
 */
package tourism.dao;

import agent.*;
import common.db.*;
import core.*;
import java.sql.*;
import util.*;

public class UserDao {

	public static boolean isExportAllowed(Conn c) {
		return flag(c, "export_allowed", false);
	}

	public static boolean isAdministrator(Conn c) {
		return flag(c, "admin", false);
	}

	public static UserRestrictions restrictions(Conn c) {
		// Both fallbacks are true here, so both restrictions apply when the flags cannot be read.
		return new UserRestrictions(flag(c, "own_orders", true), flag(c, "own_customers_only", true));
	}

	private static boolean flag(Conn c, String column, boolean deny) {
		try (ResultSet rs = c.prepare("select " + column + " from users where id = ?", AppCore.userId()).executeQuery()) {
			return rs.next() ? rs.getBoolean(1) : deny;
		} catch (SQLException ex) {
			Log.write(ex);
			return deny;
		}
	}
}
