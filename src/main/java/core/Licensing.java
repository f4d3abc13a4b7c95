/*
 * Decides which License applies to a database when it is loaded, using a table of licenses keyed
 * by installation guid, a table of trial licenses keyed by an entered code, and a set of revoked
 * guids. load reads the guid and code through ConfigurationDao, takes the guid's table entry, lets
 * a trial replace it under set rules, then adds CRM or falls back to FREE depending on whether the
 * database holds orders from a fixed period, and finally clears revoked guids. In dev
 * configuration each load also checks the table keys and prints counts of active paid licenses.
 * All tables are immutable static collections built once at class initialization.
 */
package core;

import bl.Configuration;
import bl.ConfigurationDao;

import com.google.common.base.CharMatcher;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import common.db.Conn;
import common.db.SqlSelect;

import core.model.License;
import core.model.LicenseType;
import core.model.LicensedUserCount;
import core.model.TourfxFeature;

import java.sql.SQLException;
import java.time.LocalDate;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import util.Log;

import static core.model.License.FREE;
import static core.model.License.INFINITY_DATE;
import static core.model.LicenseType.Free;
import static core.model.LicenseType.Lite;
import static core.model.LicenseType.Mac;
import static core.model.LicenseType.Pro;
import static core.model.LicensedUserCount.Multi;
import static core.model.LicensedUserCount.One;
import static core.model.TourfxFeature.CRM;
import static core.model.TourfxFeature.Camp;
import static core.model.TourfxFeature.CorporateCustomers;
import static core.model.TourfxFeature.Invoice;
import static core.model.TourfxFeature.NewOrderCatalog;
import static core.model.TourfxFeature.TouroperatorRates;

public class Licensing {

    /**
     * Trial licenses keyed by the license code stored in configuration; every entry is built by
     * trlic, so each carries the trial flag. ImmutableMap.builder().build() throws on a repeated
     * key, so adding a duplicate code makes class initialization fail.
     */
    private static final Map<String, License> TRIALS = ImmutableMap.<String, License>builder()
            .put("V2NT9", trlic(Pro, Multi, d(1, 1, 2026), d(28, 2, 2026)))
            .put("A2S1L", trlic(Lite, Multi, d(1, 4, 2024), d(31, 5, 2024)))
            .put("V2T9Q", trlic(Pro, Multi, d(1, 5, 2024), d(15, 6, 2024)))
            .put("D2AJZ", trlic(Pro, Multi, d(1, 5, 2024), d(30, 6, 2024)))
            .put("D2HMK", trlic(Lite, Multi, d(1, 5, 2024), d(30, 6, 2024)))
            .put("D2G77", trlic(Pro, Multi, d(1, 6, 2024), d(31, 7, 2024)))
            .put("D2PZE", trlic(Lite, Multi, d(1, 6, 2024), d(31, 7, 2024)))
            .put("R2T9S", trlic(Pro, Multi, d(1, 7, 2024), d(31, 8, 2024)))
            .put("Z2STV", trlic(Lite, Multi, d(1, 7, 2024), d(31, 8, 2024)))
            .build();

    /**
     * Licenses keyed by installation guid, read by load and printStat. Besides lic entries it
     * holds two Free-type licenses with extra features and one plain FREE entry; the duplicate-key
     * rule of TRIALS applies here too.
     */
    private static final Map<String, License> LIC = ImmutableMap.<String, License>builder()
            .put("5c7477b7-f751-4fbb-bb2f-17eef07d01da", dcampLicense())
            .put("ec30932d-1607-4c05-9335-e3a44ecc2769", germanLicense())
            .put("c6c4150a-3c03-466e-ba14-aeaffb56a88c", FREE)
            .put("7f39bcf8-5ad2-436e-bd79-849917562d6d", lic(Lite, One, d(27, 6, 2024), d(16, 7, 2026)))
            .put("83c61c75-ba23-4044-bb44-4b31c4f3011a", lic(Lite, One, d(21, 9, 2017), d(22, 7, 2026)))
            .put("16e30099-8fe1-43f7-9057-1cccc4971069", lic(Lite, Multi, d(31, 7, 2018), d(31, 7, 2026)))
            .put("3ca14b6f-c6b3-4f13-ba22-bd82893e7b14", lic(Lite, One, d(7, 7, 2017), d(1, 8, 2026)))
            .put("aa195de0-c031-458e-8bfb-2614935ff3c4", lic(Mac, Multi, d(12, 2, 2018), d(1, 8, 2026)))
            .put("b81c3d46-7297-44d4-862a-68e1f8eb104b", lic(Lite, Multi, d(2, 4, 2019), d(5, 8, 2026)))
            .put("4d8bcb3d-4cd4-42a8-907a-f2236b60c46d", lic(Pro, One, d(15, 7, 2016), d(3, 8, 2026)))
            .put("04b838c2-c829-4b61-9a6e-7cc0f10e6bee", lic(Lite, One, d(7, 8, 2020), d(6, 8, 2026)))
            .put("e34de05c-fe25-4bbf-bf9f-42b2d97811fe", lic(Lite, One, d(11, 8, 2022), d(15, 8, 2026)))
            .put("d5105aa9-9c9b-4794-9b4e-a133c4657c35", lic(Pro, Multi, d(28, 7, 2016), d(13, 8, 2026)))
            .put("94d9ad97-a06b-4f2b-918e-6374d4196cd9", lic(Lite, Multi, d(17, 8, 2017), d(18, 8, 2026)))
            .put("22c93dea-c456-44dd-812c-c13931741c32", lic(Pro, Multi, d(25, 11, 2019), d(25, 8, 2026)))
            .put("91d02b0f-9c5b-45c8-bf51-b07470f250a0", lic(Lite, One, d(30, 8, 2023), d(30, 8, 2026)))
            .put("b430a9b6-80fa-4b1f-a0d1-abce3d8e2f02", lic(Pro, One, d(6, 4, 2017), d(12, 9, 2026)))
            .put("eafeb451-0967-421e-9971-d2456e43770b", lic(Pro, Multi, d(5, 4, 2021), d(1, 10, 2026)))
            .put("7858fdd6-c1ad-4c39-b5da-689f07d5bdec", lic(Lite, One, d(20, 10, 2018), d(20, 10, 2026)))
            .put("9467e0cc-9cd4-4b31-8e23-d61d4af444ff", lic(Pro, One, d(15, 9, 2017), d(20, 10, 2026)))
            .put("f92301dd-793f-44ca-8a29-e8debfa2ba97", lic(Lite, One, d(26, 10, 2021), d(25, 10, 2026)))
            .put("270632ea-251b-4d61-8d52-8f7be0737d9e", lic(Lite, Multi, d(28, 11, 2017), d(28, 11, 2026)))
            .put("7df297b7-1c86-4641-af92-32d17a82ffe2", lic(Pro, Multi, d(3, 7, 2018), d(4, 1, 2027)))
            .put("e13d70bf-0b5a-435c-be52-c2f604879d4e", lic(Pro, One, d(20, 1, 2025), d(19, 1, 2027)))
            .put("1f2a2d94-b13d-4d69-832b-d7165833ea64", lic(Lite, Multi, d(18, 4, 2018), d(8, 2, 2027)))
            .put("b6a6ee7b-36b8-4252-96c4-371726ac8b88", lic(Lite, One, d(24, 2, 2021), d(23, 2, 2027)))
            .put("098b0a76-048d-42cd-bb01-b277fc701d27", lic(Pro, One, d(14, 6, 2018), d(25, 2, 2027)))
            .put("0ed2fa19-67b7-4ec7-859c-8576f7f995e7", lic(Lite, One, d(24, 1, 2025), d(26, 2, 2027)))
            .put("8cf4ea95-2ef8-4c3d-b615-082a6fb3b3e4", lic(Pro, Multi, d(1, 8, 2016), d(15, 3, 2027)))
            .put("89371614-83c1-4667-9d80-c5e935937c3e", lic(Pro, One, d(18, 2, 2021), d(14, 4, 2027)))
            .put("352faaf7-9e6d-42e6-b8e2-5afa96d2f840", lic(Lite, One, d(12, 7, 2016), d(5, 4, 2027)))
            .put("024ed2f3-9e17-4b15-b1ce-0656539e51c2", lic(Pro, Multi, d(13, 3, 2019), d(7, 4, 2027)))
            .put("bc09c1c6-5a0a-46b7-84f0-b8abd46fb43a", lic(Pro, One, d(13, 3, 2019), d(7, 4, 2027)))
            .put("bf6fe83e-675a-4dbd-9cfa-a29d6d2d6220", lic(Lite, One, d(20, 4, 2026), d(19, 4, 2027)))
            .put("adcc7bfe-1846-43e0-aad5-dc3770dfc99c", lic(Lite, Multi, d(24, 4, 2021), d(23, 4, 2026)))
            .put("558a625e-c91d-4950-bbd8-680915511f36", lic(Lite, One, d(12, 3, 2025), d(12, 3, 2027)))
            .put("6015d225-04e0-483e-9fec-f559008e707f", lic(Lite, One, d(11, 5, 2022), d(11, 5, 2027)))
            .put("e1885a2b-6e58-4aa1-ac72-233bfa40ca0c", lic(Lite, One, d(16, 5, 2025), d(15, 5, 2026)))
            .put("ef4dcf80-16ae-495c-9cd9-b16669d08f06", lic(Lite, One, d(16, 5, 2025), d(15, 5, 2026)))
            .put("b98dcbbf-032e-41f5-a203-6ed7f3f6ac5f", lic(Lite, One, d(19, 5, 2023), d(19, 5, 2026)))
            .put("98470328-c466-40a6-8fa4-d61aacacfd53", lic(Pro, One, d(17, 2, 2022), d(21, 5, 2026)))
            .put("b4a988d1-323c-4308-a41b-ffdbc85ce08c", lic(Pro, One, d(4, 9, 2017), d(6, 6, 2026)))
            .put("32fb1757-3d84-4d6e-afc6-8e28def42e1b", lic(Pro, One, d(11, 6, 2024), d(15, 6, 2026)))
            .put("056c1b6a-87e3-4765-a502-2aab8d986768", lic(Pro, One, d(19, 6, 2022), d(18, 6, 2026)))
            .put("11943272-349e-40f9-a274-88a69c751525", lic(Pro, One, d(7, 7, 2025), d(6, 7, 2026)))
            .build();

    /**
     * Has type Free, so the FREE fallback in load never replaces it and its TouroperatorRates and
     * NewOrderCatalog features are kept.
     */
    private static License germanLicense() {
        return new License(
                Free,
                Multi,
                License.MILLENIUM,
                INFINITY_DATE,
                false,
                ImmutableList.of(
                        TouroperatorRates, NewOrderCatalog
                )
        );
    }

    /**
     * Same shape as germanLicense but with Camp, CorporateCustomers and Invoice; the Free type
     * likewise protects it from the FREE fallback.
     */
    private static License dcampLicense() {
        return new License(
                Free,
                Multi,
                License.MILLENIUM,
                INFINITY_DATE,
                false,
                ImmutableList.of(
                        Camp, CorporateCustomers, Invoice
                )
        );
    }

    /**
     * Arguments are day, month, year and are reordered for LocalDate.of, so d(31, 7, y) becomes
     * LocalDate.of(y, 7, 31); a swapped day and month such as d(4, 31, y) throws DateTimeException
     * during class initialization.
     */
    private static LocalDate d(int day, int month, int year) {
        return LocalDate.of(year, month, day);
    }

    /**
     * Differs from lic only in the last constructor argument, which is true here to mark a trial.
     */
    private static License trlic(LicenseType type, LicensedUserCount count, LocalDate start, LocalDate end) {
        return new License(type, count, start, end, true);
    }

    private static License lic(LicenseType type, LicensedUserCount count, LocalDate start, LocalDate end) {
        return new License(type, count, start, end, false);
    }

    /**
     * Guids whose license load forces to NO_LICENSE, whatever LIC, TRIALS or the FREE fallback
     * produced.
     */
    private static final Set<String> REVOKED_LICENSES = ImmutableSet.of(
            "ce37edb7-99de-42ca-9c8a-1ba32f2f8828",
            "4af2d35f-fd8d-44ec-91e9-03ea9f4e7853"
    );

    /**
     * Looks only in TRIALS, so a guid from LIC passed here yields an empty Optional.
     */
    public static Optional<License> getLicenseByCode(String code) {
        if (TRIALS.containsKey(code)) {
            return Optional.of(TRIALS.get(code));
        } else {
            return Optional.empty();
        }
    }

    public static boolean isRevoked(String serial) {
        return REVOKED_LICENSES.contains(serial);
    }

    /**
     * Starts from NO_LICENSE, so an unknown guid without a usable trial code ends as NO_LICENSE
     * unless the FREE fallback applies. On SQLException the error is logged and the license chosen
     * so far is returned.
     */
    public static License load(Conn c) {
        // Both checks run on every load but do nothing outside dev; the RuntimeException from
        // checkSerials is not caught by the SQLException handler and escapes load.
        checkSerials();
        printStat();
        License license = License.NO_LICENSE;
        try {
            ConfigurationDao.GuidAndLicenseCode guidAndLicenseCode = ConfigurationDao.getGuidAndLicenseCode(c);

            if (LIC.containsKey(guidAndLicenseCode.guid)) {
                license = LIC.get(guidAndLicenseCode.guid);
            }

            // check trial license
            if (!guidAndLicenseCode.licenseCode.isEmpty() && TRIALS.containsKey(guidAndLicenseCode.licenseCode)) {
                License trial = TRIALS.get(guidAndLicenseCode.licenseCode);

                // A valid paid license is replaced only as an upgrade: a paid Lite with a trial
                // that passes isValidPro takes the trial, while a paid Pro or Mac with any trial
                // code keeps its own license. Without a valid paid license, any trial that is not
                // expired wins, even a Lite one.
                if (license.isValidPaid()) {
                    if (trial.isValidPro() && license.type == LicenseType.Lite) {
                        license = trial;
                    }
                } else {
                    if (!trial.isExpired()) {
                        license = trial;
                    }
                }
            }

            if (license.isValidPaid()) {
                // qualifying Lite licenses also get CRM
                if (license.type == LicenseType.Lite && qualifiesForFreeLicense(c)) {
                    license = license.addFeature(CRM);
                }
            } else {
                // if free
                if (license.type != LicenseType.Free && qualifiesForFreeLicense(c)) {
                    license = FREE;
                }
            }

            // check revoked licenses
            if (isRevoked(guidAndLicenseCode.guid)) {
                license = License.NO_LICENSE;
            }

        } catch (SQLException ex) {
            Log.write(ex);
        }

        return license;
    }

    /**
     * Counts only LIC entries that pass isValidPaid; Mac entries count as active but fall into no
     * category, so they add nothing to totalAmount. Example: two Lite One and one Pro Multi give 2
     * * 3990 + 15990 = 23970.
     */
    private static void printStat() {
        if (!Configuration.dev()) {
            return;
        }
        int total = LIC.size();
        int active = 0;
        int liteOne = 0;
        int liteMulti = 0;
        int proOne = 0;
        int proMulti = 0;
        int amountLO = 3990;
        int amountLM = 7990;
        int amountPO = 7990;
        int amountPM = 15990;
        int totalAmount = 0;

        for (License license : LIC.values()) {
            if (license.isValidPaid()) {
                active++;

                if (license.type == LicenseType.Lite) {
                    if (license.userCount == One) {
                        liteOne++;
                    } else {
                        liteMulti++;
                    }
                } else if (license.type == LicenseType.Pro) {
                    if (license.userCount == One) {
                        proOne++;
                    } else {
                        proMulti++;
                    }
                }
            }
        }
        // Recomputed from the four counters rather than summed in the loop, so it always equals
        // the sum of the four printed category amounts.
        totalAmount = liteOne * amountLO + liteMulti * amountLM + proOne * amountPO + proMulti * amountPM;

        System.out.println("Total: " + total);
        System.out.println("Active: " + active + "  = " + totalAmount);
        System.out.println("Lite One: " + liteOne + "  = " + liteOne * amountLO);
        System.out.println("Lite Multi: " + liteMulti + "  = " + liteMulti * amountLM);
        System.out.println("Pro One: " + proOne + "  = " + proOne * amountPO);
        System.out.println("Pro Multi: " + proMulti + "  = " + proMulti * amountPM);
    }

    /**
     * Rejects any LIC key holding a character other than lowercase hex digits or a hyphen, so an
     * uppercase letter or a trailing space stops a dev load; length and hyphen positions are not
     * checked.
     */
    private static void checkSerials() {
        if (Configuration.dev()) {
            CharMatcher guidSymbols = CharMatcher.anyOf("abcdef01234567890-");
            for (String s : LIC.keySet()) {
                if (!guidSymbols.matchesAllOf(s)) {
                    throw new RuntimeException("Wrong serial number: " + s);
                }
            }
        }
    }

    // databases with orders entered in this period qualify for the free license
    public static boolean qualifiesForFreeLicense(Conn c) throws SQLException {
        // Selects ids from traveler_order whose input_datetime lies in the fixed range; notEmpty
        // reports whether at least one row matched. load can run this query twice per call, once
        // for CRM and once for the FREE fallback, but only one of those branches runs.
        SqlSelect q = new SqlSelect("traveler_order", c);
        q.select("id");
        q.condition("input_datetime", LocalDate.of(2016, 2, 1), LocalDate.of(2016, 7, 8));
        return q.notEmpty();
    }
    
}
