/*
 * Describes a license: its type, user count, validity period, trial flag and features. The short
 * constructor derives the features from the type. Checks compare the end date with today, so a
 * license stays valid through its end date. addFeature returns a new license and leaves this one
 * unchanged.
 */
package core.model;

import com.google.common.collect.*;
import common.base.date.*;
import java.time.*;
import java.util.*;

public final class License {

	public static final LocalDate MILLENIUM = LocalDate.of(2000, 1, 1);
	public static final LocalDate INFINITY_DATE = LocalDate.of(9999, 12, 31);
	/**
	 * FREE never expires in practice but, being of type Free, gets no features from the short
	 * constructor.
	 */
	public static final License FREE = new License(LicenseType.Free, LicensedUserCount.Multi, MILLENIUM, INFINITY_DATE,
			false);
	/**
	 * NO_LICENSE ends on its start date, so it is already expired and also has an empty feature
	 * list.
	 */
	public static final License NO_LICENSE = new License(LicenseType.Lite, LicensedUserCount.One, MILLENIUM, MILLENIUM,
			false, List.of());

	public final LicenseType type;
	public final LicensedUserCount userCount;
	public final LocalDate start, end;
	public final boolean trial;
	public final List<TourfxFeature> features;

	public License(LicenseType type, LicensedUserCount userCount, LocalDate start, LocalDate end, boolean trial) {
		this(type, userCount, start, end, trial, Arrays.stream(TourfxFeature.values())
				.filter(f -> type != LicenseType.Free && (type != LicenseType.Lite || f != TourfxFeature.CRM)).toList());
	}

	public License(LicenseType type, LicensedUserCount userCount, LocalDate start, LocalDate end, boolean trial,
			List<TourfxFeature> features) {
		this.type = type;
		this.userCount = userCount;
		this.start = start;
		this.end = end;
		this.trial = trial;
		this.features = features;
	}

	public boolean isExpired() {
		// On the end day itself the license is not yet expired.
		return DateUtils.today().isAfter(end);
	}

	public boolean isValidPaid() {
		// Trial and Free licenses are never valid paid, even before they expire.
		return !trial && type != LicenseType.Free && !isExpired();
	}

	public boolean isValidPro() {
		return type == LicenseType.Pro && !isExpired();
	}

	public License addFeature(TourfxFeature feature) {
		// The feature is appended even if already present, and the new list cannot be modified.
		return new License(type, userCount, start, end, trial,
				ImmutableList.<TourfxFeature>builder().addAll(features).add(feature).build());
	}

	public boolean hasFeature(TourfxFeature feature) {
		return !isExpired() && features.contains(feature);
	}
}
