/*
 * Resolves the configured country setting into a SupportedCountry, defaulting to Russia.
 */
package agent;

import agent.conf.*;
import bl.*;

public class Agent {

	public static SupportedCountry country() {
		return SupportedCountry.valueOf(Configuration.get("country", "Russia"));
	}
}
