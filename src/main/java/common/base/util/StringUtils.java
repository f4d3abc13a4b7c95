/*
 * isDigits is true only for a non-empty string made entirely of 0-9, so "" and "-1" are false.
 */
package common.base.util;

import com.google.common.base.*;

public class StringUtils {

	public static boolean isDigits(String s) {
		return !s.isEmpty() && CharMatcher.inRange('0', '9').matchesAllOf(s);
	}
}
