/*
 * Reads settings from JVM system properties named "tourfx." plus the key; for example, "db" reads
 * tourfx.db.
 */
package bl;

public class Configuration {

	public static boolean dev() {
		return Boolean.parseBoolean(get("dev", "false"));
	}

	public static String get(String name, String def) {
		return System.getProperty("tourfx." + name, def);
	}
}
