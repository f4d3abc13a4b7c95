package common.swing.component.field;

import java.awt.*;
import java.awt.im.InputContext;
import java.util.Locale;

import javax.swing.JTextField;

public class SearchField extends JTextField {

	final String hint;

	SearchField(String hint) {
		super(25);
		this.hint = hint;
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

	// where the system has input methods
	private void inputLanguage(Locale locale) {
		InputContext context = getInputContext();
		if (context != null) {
			context.selectInputMethod(locale);
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (getText().isEmpty()) {
			g.setColor(Color.GRAY);
			g.drawString(hint, getInsets().left, getBaseline(getWidth(), getHeight()));
		}
	}
}
