/*
 * Case-insensitive substring match: the text is lowercased and wrapped in % wildcards, and
 * matchFromBeginning drops the leading % to make a prefix match.
 */
package common.db.impl;

import common.db.*;
import java.util.*;

public class TextFilter extends Filter {

	TextFilter(String column, String text) {
		super("lower([" + column + "]) like ?", "%" + text.toLowerCase() + "%");
	}

	public static TextFilter create(String column, String text) {
		return new TextFilter(column, text);
	}

	public TextFilter matchFromBeginning() {
		// For example, "Ivan" first becomes "%ivan%" and then "ivan%".
		params = List.of(((String) params.get(0)).substring(1));
		return this;
	}

	public TextFilter weak() {
		weak = true;
		return this;
	}
}
