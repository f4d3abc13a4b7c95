/*
 * Loads the order/dict bundle once and fills the placeholders of its entries from the given
 * arguments using MessageFormat.
 */
package order;

import java.text.*;
import java.util.*;

public class Dict {

	static final ResourceBundle DICT = ResourceBundle.getBundle("order/dict");

	public static ResourceBundle get() {
		return DICT;
	}

	public static String $(String key, Object... args) {
		return MessageFormat.format(DICT.getString(key), args);
	}
}
