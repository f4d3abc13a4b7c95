/*
 * Countries supported by the agent; only Belarus enables touroperator rates.
 */
package agent.conf;

public enum SupportedCountry {
	Russia, Belarus;

	public boolean isTouroperatorRatesSupported() {
		return this == Belarus;
	}
}
