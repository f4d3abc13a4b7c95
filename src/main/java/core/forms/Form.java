/*
 * Base for dialogs. open stores the context, builds the component, calls init, then shows it in a
 * dialog owned by the parent's window and finally notifies a FormListener parent. With a parent
 * the dialog is modal, so open blocks until the dialog closes. exec runs work on the common
 * fork-join pool and returns a Task whose callbacks run on the event thread. The connection and
 * license come from AppCore.
 */
package core.forms;

import common.db.*;
import common.swing.component.*;
import common.swing.util.*;
import core.*;
import core.model.*;
import forms.*;
import java.awt.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import javax.swing.*;
import util.*;

public abstract class Form {

	public static class Task<V> extends CompletableFuture<V> {
		public Task<V> onSuccess(Consumer<V> callback) {
			// Runs only on normal completion, and on the event thread.
			thenAccept(v -> Swing.ensureEDT(() -> callback.accept(v)));
			return this;
		}

		public Task<V> onFailure(Consumer<Exception> callback) {
			exceptionally(e -> {
				// exec completes the task directly with the thrown Exception, so the callback
				// receives that exception unwrapped.
				Swing.ensureEDT(() -> callback.accept((Exception) e));
				return null;
			});
			return this;
		}
	}

	protected final Messenger messenger = new Messenger();
	/**
	 * Defaults to the simple class name; this name is sent to a FormListener parent when the
	 * dialog closes.
	 */
	protected String objectName = getClass().getSimpleName();
	FormContext context = new FormContext();
	JComponent component;

	public int getMinWidth() {
		// Minimum dialog size; subclasses override it.
		return 400;
	}

	public int getMinHeight() {
		return 300;
	}

	protected abstract JComponent build();

	protected void init() {
	}

	public void open(Form parent, FormContext context) {
		this.context = context;
		component = build();
		init();
		// A null parent gives an ownerless, non-modal dialog, and open returns at once.
		Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent.component);
		JDialog dialog = new JDialog(owner);
		dialog.setModal(parent != null);
		dialog.setContentPane(component);
		dialog.setMinimumSize(new Dimension(getMinWidth(), getMinHeight()));
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
		// Runs after the modal dialog has closed; a null parent is never a FormListener.
		if (parent instanceof FormListener) {
			((FormListener) parent).formClosed(new FormClosedEvent(objectName));
		}
	}

	protected void close() {
		// Needs build to have run and the component to sit in a window.
		SwingUtilities.getWindowAncestor(component).dispose();
	}

	public FormContext getFormContext() {
		return context;
	}

	public JComponent getComponent() {
		return component;
	}

	protected Conn conn() {
		return AppCore.conn();
	}

	protected boolean features(TourfxFeature feature) {
		// An expired license reports no features.
		return AppCore.license().hasFeature(feature);
	}

	protected String label(String key) {
		// For example, a form in package customer reads the bundle customer/dict; a missing key
		// throws MissingResourceException.
		return ResourceBundle.getBundle(getClass().getPackageName().replace('.', '/') + "/dict").getString(key);
	}

	protected JLabel messageLabel() {
		return messenger.label;
	}

	protected MyButton closeButton() {
		return MyButton.button("Закрыть", this::close);
	}

	protected void showMessageText(String text) {
		messenger.show(text, false);
	}

	protected void showMessageTextPermanently(String text) {
		messenger.show(text, true);
	}

	protected <V> Task<V> exec(Callable<V> callable) {
		Task<V> task = new Task<>();
		ForkJoinPool.commonPool().execute(() -> {
			// An exception from the callable completes the task exceptionally instead of escaping
			// on the pool thread.
			try {
				task.complete(callable.call());
			} catch (Exception ex) {
				task.completeExceptionally(ex);
			}
		});
		return task;
	}

	protected void showWaitCursor() {
		component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	protected void showDefaultCursor() {
		component.setCursor(Cursor.getDefaultCursor());
	}
}
