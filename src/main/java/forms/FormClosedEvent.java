package forms;

public class FormClosedEvent {

	final String objectName;

	public FormClosedEvent(String objectName) {
		this.objectName = objectName;
	}

	public String getObjectName() {
		return objectName;
	}
}
