/*
 * Rebuilds a popup menu. The menu's original components are captured at construction, new items
 * and separators are queued in call order, and end replaces the menu's contents with the queue.
 * existingItems places the originals at that point in the queue; if it is never called, they are
 * dropped.
 */
package common.swing.component;

import java.awt.*;
import java.util.*;
import java.util.List;
import javax.swing.*;

public record ContextMenuCustomizer(JPopupMenu menu, List<Component> existing, List<Component> items) {

	public ContextMenuCustomizer(JPopupMenu menu) {
		this(menu, List.of(menu.getComponents()), new ArrayList<>());
	}

	public ContextMenuCustomizer item(String text, Runnable action) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(e -> action.run());
		items.add(item);
		return this;
	}

	public ContextMenuCustomizer separator() {
		items.add(new JPopupMenu.Separator());
		return this;
	}

	public ContextMenuCustomizer existingItems() {
		items.addAll(existing);
		return this;
	}

	public void end() {
		menu.removeAll();
		items.forEach(menu::add);
	}
}
