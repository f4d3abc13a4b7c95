package core;

import static agent.TestStart.start;
import static core.model.License.*;
import static org.junit.jupiter.api.Assertions.*;

import core.model.TourfxFeature;

import org.junit.jupiter.api.Test;

class LicensingTest {

	static String config(String guid, String code) {
		return "update configuration set guid = '" + guid + "', license_code = '" + code + "'";
	}

	@Test
	void loadsTheLicenceOfTheDatabase() throws Exception {
		start("delete from traveler_order");
		assertSame(NO_LICENSE, AppCore.license());

		start(config("5c7477b7-f751-4fbb-bb2f-17eef07d01da", ""));
		assertTrue(AppCore.license().hasFeature(TourfxFeature.Camp));
		assertFalse(AppCore.license().hasFeature(TourfxFeature.CRM));

		start(config("", "V2NT9"));
		assertSame(NO_LICENSE, AppCore.license());

		start("insert into traveler_order(input_datetime) values ('2016-07-08 23:00:00')");
		assertSame(FREE, AppCore.license());

		System.setProperty("tourfx.dev", "true");
		start(config("ce37edb7-99de-42ca-9c8a-1ba32f2f8828", ""));
		System.clearProperty("tourfx.dev");
		assertSame(NO_LICENSE, AppCore.license());
	}
}
