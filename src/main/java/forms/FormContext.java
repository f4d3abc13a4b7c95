/*
 * Name-keyed parameters for a form. Setting a name again overwrites its value, and containsParam
 * tells a stored null from an absent name.
 */
package forms;

import java.util.*;

public class FormContext {

	final Map<String, Object> params = new HashMap<>();

	public boolean containsParam(String name) {
		return params.containsKey(name);
	}

	public Object getParam(String name) {
		return params.get(name);
	}

	public void setParam(String name, Object value) {
		params.put(name, value);
	}
}
