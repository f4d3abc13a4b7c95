/*
 * Label factory with a chainable option that draws the text in gray.
 */
package common.swing.component;

import java.awt.*;
import javax.swing.*;

public class MyLabel extends JLabel {

	public static MyLabel label(String text) {
		MyLabel label = new MyLabel();
		label.setText(text);
		return label;
	}

	public MyLabel grayed() {
		setForeground(Color.GRAY);
		return this;
	}
}
