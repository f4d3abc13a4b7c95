/*
 * Unlinks a tourist from its customer by setting the tourist's customer column to null.
 */
package customer;

import common.db.*;
import java.sql.*;

public class CustomerDao {

	public static void detachTourist(int touristId, Conn c) throws SQLException {
		c.prepare("update tourist set customer = null where id = ?", touristId).executeUpdate();
	}
}
