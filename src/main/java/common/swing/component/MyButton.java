/*
 * Button built from a label and a Runnable that runs on each click; narrow reduces the side
 * margins to 6 pixels.
 */
package common.swing.component;

import java.awt.*;
import javax.swing.*;

public class MyButton extends JButton {

	public static MyButton button(String text, Runnable action) {
		MyButton button = new MyButton();
		button.setText(text);
		button.addActionListener(e -> action.run());
		return button;
	}

	public MyButton narrow() {
		setMargin(new Insets(2, 6, 2, 6));
		return this;
	}
}
