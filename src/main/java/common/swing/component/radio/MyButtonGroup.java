/*
 * Keeps a set of toggle buttons mutually exclusive and reports the selected state. A click
 * deselects every other button and then runs the onSelect callback. getSelected returns the state
 * of the first selected button, or undefined.
 */
package common.swing.component.radio;

import common.base.util.*;
import java.util.*;

public class MyButtonGroup<T> {

	final List<MyStateRadioButton<T>> buttons;
	Runnable onSelect = () -> {};

	MyButtonGroup(List<MyStateRadioButton<T>> buttons) {
		this.buttons = buttons;
		for (MyStateRadioButton<T> button : buttons) {
			button.addActionListener(e -> {
				// The clicked button keeps whatever state the user gave it, so clicking the
				// selected toggle again can leave no button selected.
				buttons.stream().filter(b -> b != button).forEach(b -> b.setSelected(false));
				onSelect.run();
			});
		}
	}

	@SafeVarargs
	public static <T> MyButtonGroup<T> createWithAll(MyStateRadioButton<T>... buttons) {
		return new MyButtonGroup<>(List.of(buttons));
	}

	public void setSelected(T state) {
		// States are compared with ==, so enum constants match but equal, non-identical objects do
		// not; selecting this way does not run onSelect.
		buttons.forEach(b -> b.setSelected(b.state == state));
	}

	public void selectFirst() {
		// Throws on an empty group.
		setSelected(buttons.get(0).state);
	}

	public void onSelect(Runnable onSelect) {
		this.onSelect = onSelect;
	}

	public void lock() {
		buttons.forEach(b -> b.setEnabled(false));
	}

	public Option<T> getSelected() {
		return buttons.stream().filter(MyStateRadioButton::isSelected).findFirst()
				.map(b -> Option.of(b.state)).orElse(Option.undef());
	}
}
