/*
 * License tiers; when License derives features, Free gets none and Lite lacks CRM.
 */
package core.model;

public enum LicenseType {
	Free, Lite, Mac, Pro
}
