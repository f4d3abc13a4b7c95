/*
 * Toggle button that carries a state value and uses the state's toString as its label.
 */
package common.swing.component.radio;

import javax.swing.*;

public class MyStateRadioButton<T> extends JToggleButton {

	public final T state;

	MyStateRadioButton(T state) {
		super(state.toString());
		this.state = state;
	}

	public static <T> MyStateRadioButton<T> create(T state) {
		return new MyStateRadioButton<>(state);
	}
}
