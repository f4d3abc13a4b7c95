/*
 * Static helpers show errors and messages in modal dialogs. An instance drives a status label and
 * hides the bound controls while text is shown there.
 */
package util;

import core.forms.*;
import java.awt.*;
import java.util.List;
import javax.swing.*;

public class Messenger {

	public final JLabel label = new JLabel();
	List<JComponent> boundControls = List.of();
	/**
	 * Calls hide four seconds after a non-permanent show. restart resets the countdown when a new
	 * message arrives.
	 */
	final Timer timer = new Timer(4000, e -> hide());

	public static void error(String text, Component parent) {
		JOptionPane.showMessageDialog(parent, text, "Ошибка", JOptionPane.ERROR_MESSAGE);
	}

	public static void error(Exception ex, Component parent) {
		Log.write(ex);
		error(ex.getMessage(), parent);
	}

	public static void message(String text, Form form) {
		JOptionPane.showMessageDialog(form.getComponent(), text);
	}

	public void setBoundControls(JComponent... controls) {
		boundControls = List.of(controls);
	}

	public void show(String text, boolean permanently) {
		label.setText(text);
		boundControls.forEach(c -> c.setVisible(false));
		if (permanently) {
			timer.stop();
		} else {
			timer.restart();
		}
	}

	public void hide() {
		timer.stop();
		label.setText("");
		boundControls.forEach(c -> c.setVisible(true));
	}
}
