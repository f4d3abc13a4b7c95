package bl;

import core.AppCore;

import tourism.dao.UserDao;

public class BL {

	public static boolean isAdministrator() {
		return UserDao.isAdministrator(AppCore.conn());
	}
}
