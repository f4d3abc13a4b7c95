/*
 * Callback that receives a FormClosedEvent when a form closes.
 */
package forms;

public interface FormListener {

	void formClosed(FormClosedEvent event);
}
