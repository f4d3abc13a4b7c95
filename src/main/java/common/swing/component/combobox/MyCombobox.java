/*
 * Combo box over a fixed item array; onSelectionChange hands the selected item to the listener on
 * every action event.
 */
package common.swing.component.combobox;

import java.util.function.*;
import javax.swing.*;

public class MyCombobox<T> extends JComboBox<T> {

	MyCombobox(T[] items) {
		super(items);
	}

	public static <T> MyCombobox<T> of(T[] items) {
		return new MyCombobox<>(items);
	}

	public MyCombobox<T> selectFirst() {
		// An empty item array makes this throw IllegalArgumentException.
		setSelectedIndex(0);
		return this;
	}

	public MyCombobox<T> onSelectionChange(Consumer<T> listener) {
		addActionListener(e -> listener.accept(getSelected()));
		return this;
	}

	public T getSelected() {
		// With no selection the index is -1, and getItemAt returns null.
		return getItemAt(getSelectedIndex());
	}
}
