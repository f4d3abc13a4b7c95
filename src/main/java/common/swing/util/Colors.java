/*
 * A shared Swing colour constant: a darker mild blue.
 */
package common.swing.util;

import java.awt.*;

public class Colors {

	public static final Color MILD_BLUE_DARKER = new Color(0x2a5d9f);
}
