/*
 * Event carrying the name of the object whose form was closed.
 */
package forms;

public record FormClosedEvent(String objectName) {

	public String getObjectName() {
		return objectName;
	}
}
