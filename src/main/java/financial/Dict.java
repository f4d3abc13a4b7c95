package financial;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Dict {

	static final ResourceBundle DICT = ResourceBundle.getBundle("financial/dict");

	public static ResourceBundle get() {
		return DICT;
	}

	public static String $(String key, Object... args) {
		return MessageFormat.format(DICT.getString(key), args);
	}
}
