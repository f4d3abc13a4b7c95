/*
 * Runs work on the AWT event thread, directly when already on it and queued otherwise, and copies
 * text to the system clipboard.
 */
package common.swing.util;

import java.awt.*;
import java.awt.datatransfer.*;

public class Swing {

	public static void ensureEDT(Runnable r) {
		if (EventQueue.isDispatchThread()) {
			r.run();
		} else {
			EventQueue.invokeLater(r);
		}
	}

	public static void copyToClipboard(String text) {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
	}
}
