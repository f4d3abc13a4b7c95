package agent;

import agent.conf.SupportedCountry;

import bl.Configuration;

public class Agent {

	public static SupportedCountry country() {
		return SupportedCountry.valueOf(Configuration.get("country", "Russia"));
	}
}
