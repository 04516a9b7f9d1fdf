package hk.gov.lorranex.service.biz.epmi.common.shared;

import java.util.Date;

/**
 * Tells whether this release has expired: it expires on EXPIRY_DATE.
 */
public class SystemExpiryChecker {

	/**
	 * 1 Aug 2026; Date takes years since 1900 and a 0-based month.
	 */
	private static final Date EXPIRY_DATE = new Date(2026 - 1900, 7, 1);

	/**
	 * True from the expiry day itself onward, because only a moment strictly before it counts as
	 * unexpired.
	 */
	public static boolean isExpiry() {
		return !new Date().before(EXPIRY_DATE);
	}
}
