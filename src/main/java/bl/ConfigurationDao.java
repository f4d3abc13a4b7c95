/*
 * Reads the guid and license code from the first row of the configuration table, turning null
 * columns into empty strings.
 */
package bl;

import com.google.common.base.*;
import common.db.*;
import java.sql.*;

public class ConfigurationDao {

	public static class GuidAndLicenseCode {
		public final String guid, licenseCode;

		public GuidAndLicenseCode(String guid, String licenseCode) {
			this.guid = Strings.nullToEmpty(guid);
			this.licenseCode = Strings.nullToEmpty(licenseCode);
		}
	}

	public static GuidAndLicenseCode getGuidAndLicenseCode(Conn c) throws SQLException {
		try (ResultSet rs = c.prepare("select guid, license_code from configuration").executeQuery()) {
			// If the table has no row, next returns false and the getString calls throw
			// SQLException.
			rs.next();
			return new GuidAndLicenseCode(rs.getString(1), rs.getString(2));
		}
	}
}
