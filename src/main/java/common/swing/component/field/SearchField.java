/*
 * Search input with a hint tooltip. text returns the trimmed content, and en/ru ask the input
 * context to switch the keyboard language, doing nothing when there is no input context.
 */
package common.swing.component.field;

import java.awt.im.*;
import java.util.*;
import javax.swing.*;

public class SearchField extends JTextField {

	SearchField(String hint) {
		super(25);
		setToolTipText(hint);
	}

	public static SearchField create(String hint) {
		return new SearchField(hint);
	}

	public String text() {
		return getText().trim();
	}

	public void en() {
		inputLanguage(Locale.ENGLISH);
	}

	public void ru() {
		inputLanguage(new Locale("ru"));
	}

	private void inputLanguage(Locale locale) {
		InputContext context = getInputContext();
		if (context != null) {
			context.selectInputMethod(locale);
		}
	}
}
