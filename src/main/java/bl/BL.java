/*
 * Asks the user DAO whether the current user is an administrator, using AppCore's shared
 * connection.
 */
package bl;

import core.*;
import tourism.dao.*;

public class BL {

	public static boolean isAdministrator() {
		return UserDao.isAdministrator(AppCore.conn());
	}
}
