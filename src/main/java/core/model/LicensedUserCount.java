/*
 * Whether a license covers one user or several users.
 */
package core.model;

public enum LicensedUserCount {
	One, Multi
}
