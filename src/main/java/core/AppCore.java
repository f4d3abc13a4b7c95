package core;

import bl.*;
import common.db.*;
import core.model.*;

public class AppCore {

	static Conn conn;
	static License license;

	public static void start(Conn c, License l) {
		conn = c;
		license = l;
	}

	public static Conn conn() {
		return conn;
	}

	public static License license() {
		return license;
	}

	// there is no sign-in: the user is the one of the setting
	public static int userId() {
		return Integer.parseInt(Configuration.get("user", "1"));
	}
}
