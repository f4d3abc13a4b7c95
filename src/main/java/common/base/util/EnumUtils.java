/*
 * Enum helpers: a label read from a bundle key of the form SimpleName.CONSTANT, and lookup by id
 * with a default when no id matches.
 */
package common.base.util;

import common.base.*;
import java.util.*;

public class EnumUtils {

	public static String getLabel(Enum<?> e, ResourceBundle dict) {
		return dict.getString(e.getDeclaringClass().getSimpleName() + "." + e.name());
	}

	public static <T extends HasId> T getById(int id, T[] values, T def) {
		return Arrays.stream(values).filter(value -> value.getId() == id).findFirst().orElse(def);
	}
}
