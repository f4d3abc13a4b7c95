/*
 * Logs a throwable by printing its stack trace to standard error.
 */
package util;

public class Log {

	public static void write(Throwable t) {
		t.printStackTrace();
	}
}
