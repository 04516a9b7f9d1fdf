/*
 * Validates date strings whose parts are split on '-' or '/' and classifies how precise they are:
 * day-month-year, month-year or year alone. checkHowExact splits the string with splitDateStr and
 * checks each part through the validate helpers. It returns one of the three exactness codes, or
 * throws InvalidDateFormatException with message 3 for any bad part. validateDateExact checks that
 * the requested code is known and compares it with the detected one. The protected parse helpers
 * and SplitDateStr are shared with subclasses such as DateConverter, which call them after
 * validation.
 */
package hk.gov.lorranex.service.biz.epmi.exactdate.shared;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceConstant;
import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;

import java.util.Date;

/**
 * This is used to validate date string with different exactness:
 * "d-m-y", "m-y", "y".
 * 
 * The parts of the date string could be separated by "-" or "/".
 * The day is a number, the month is a three-letter English abbreviation
 * (e.g. "Jan") and the year has 4 digits.
 */
public class DateExactValidator {

	private static String version = PmiServiceConstant.VERSION;
	
	/**
	 * The exactness codes, from most precise (day, month, year) to least (year only). Their
	 * comparison is case-sensitive.
	 */
	public final static String EXACT_EDMY = "EDMY"; 
	public final static String EXACT_EMY = "EMY";
	public final static String EXACT_EY = "EY";

	/**
	 * get version of this class
	 * @return version
	 */
	public static String getVersion() {
		return version;
	}

	/**
	 * Holds the raw, untrimmed parts. exact records how many parts were present (3, 2 or 1), and
	 * the parts not supplied stay null.
	 */
	protected static class SplitDateStr {
		protected int exact;
		protected String year;
		protected String month;
		protected String day;
		
		SplitDateStr(String year, String month, String day) {
			this.year = year;
			this.month = month;
			this.day = day;
			exact = 3;
		}
		
		SplitDateStr(String year, String month) {
			this.year = year;
			this.month = month;
			exact = 2;
		}
		
		SplitDateStr(String year) {
			this.year = year;
			exact = 1;
		}
		
		public String getYear() {
			return year;
		}
		public String getMonth() {
			return month;
		}
		public String getDay() {
			return day;
		}
		public int getExact() {
			return exact;
		}
	}

	/**
	 * Does no length check, and a non-numeric year throws NumberFormatException to the caller.
	 * validateYear wraps that case, but DateConverter calls this directly.
	 */
	protected static int parseYear(String year) {
		return Integer.parseInt(year.trim());
	}

	/**
	 * Requires exactly four characters after trimming, other than "0000". For example, " 1999 "
	 * gives 1999, while "999" or "19999" throws message 3.
	 */
	protected static int validateYear(String year, String language) throws InvalidDateFormatException {

		try {
			String trYear = year.trim();
			if (trYear.length()!=4 || trYear.equals("0000")) {
				throw new InvalidDateFormatException (
						SystemMessage.getSysMsgDescription(
								"DATE_EXACT_VALIDATOR_MSG_3",
								language));
			}
			return parseYear(trYear);
		} catch (NumberFormatException e) {
			throw new InvalidDateFormatException (
					SystemMessage.getSysMsgDescription(
							"DATE_EXACT_VALIDATOR_MSG_3",
							language));
		}
	}

	/**
	 * Matches trimmed three-letter names case-insensitively and returns the zero-based month that
	 * java.util.Date expects, so "mAr" gives 2 and "March" throws.
	 */
	protected static int parseMonth(String month, String language) throws InvalidDateFormatException {
		String mmm = month.trim();
		if (mmm.equalsIgnoreCase("jan"))
			return 0;
		if (mmm.equalsIgnoreCase("feb"))
			return 1;
		if (mmm.equalsIgnoreCase("mar"))
			return 2;
		if (mmm.equalsIgnoreCase("apr"))
			return 3;
		if (mmm.equalsIgnoreCase("may"))
			return 4;
		if (mmm.equalsIgnoreCase("jun"))
			return 5;
		if (mmm.equalsIgnoreCase("jul"))
			return 6;
		if (mmm.equalsIgnoreCase("aug"))
			return 7;
		if (mmm.equalsIgnoreCase("sep"))
			return 8;
		if (mmm.equalsIgnoreCase("oct"))
			return 9;
		if (mmm.equalsIgnoreCase("nov"))
			return 10;
		if (mmm.equalsIgnoreCase("dec"))
			return 11;
		
		throw new InvalidDateFormatException (
				SystemMessage.getSysMsgDescription(
						"DATE_EXACT_VALIDATOR_MSG_3",
						language));
	}

	protected static int validateMonth(String month, String language) throws InvalidDateFormatException {
		return parseMonth(month, language);
	}

	/**
	 * Only checks the range 1–31, not whether that day exists in the month; checkHowExact checks
	 * that afterwards. Non-numeric text throws an unwrapped NumberFormatException.
	 */
	protected static int parseDay(String str, String language) throws InvalidDateFormatException{
		String trStr = str.trim();
		int day = Integer.parseInt(trStr);
		if (day <= 0 || day > 31)
			throw new InvalidDateFormatException (
					SystemMessage.getSysMsgDescription(
							"DATE_EXACT_VALIDATOR_MSG_3",
							language));
		else
			return day;
	}

	/**
	 * Converts the NumberFormatException from parseDay into InvalidDateFormatException, so the
	 * branches of checkHowExact only need to catch the latter.
	 */
	protected static int validateDay(String str, String language) throws InvalidDateFormatException {
		try {
			return parseDay(str, language);
		} catch (NumberFormatException e) {
			throw new InvalidDateFormatException (
					SystemMessage.getSysMsgDescription(
							"DATE_EXACT_VALIDATOR_MSG_3",
							language));
		}
	}

	protected static SplitDateStr splitDateStr(String date, String language) throws InvalidDateFormatException {
		// Parts are read from the left as day, month, year, so "05/Mar/2001" gives day "05", month
		// "Mar" and year "2001". String.split drops trailing empty parts, so "Mar-2001-" counts as
		// two parts and "--" as zero, which throws.
		String[] splitDate = date.split("[-/]");
		int exact = splitDate.length;
		if (exact==3)
			return new SplitDateStr(splitDate[2], splitDate[1], splitDate[0]);
		else if (exact==2)
			return new SplitDateStr(splitDate[1], splitDate[0]);
		else if (exact==1)
			return new SplitDateStr(splitDate[0]);
		else
			throw new InvalidDateFormatException(
					SystemMessage.getSysMsgDescription(
							"DATE_EXACT_VALIDATOR_MSG_3",
							language));
	}

	/**
	 * Method to return "how exact" the specified string date is, 
	 * e.g. EDMY -> "d-m-y", 
	 * 		EMY -> "m-y", 
	 * 		EY  -> "y"
	 * @param date
	 * @param language
	 * @return - String
	 * @throws InvalidDateFormatException
	 * @throws IllegalArgumentException
	 * @throws SystemExpiryException 
	 */
	public static String checkHowExact(String date, String language) 
		throws InvalidDateFormatException, IllegalArgumentException, SystemExpiryException {

		PmiServiceUtil.checkSystemExpiry(language);
		
		date = PmiServiceUtil.checkEmptyStr (
				date,
				SystemMessage.getSysMsgDescription(
						"DATE_EXACT_VALIDATOR_MSG_4",
						language));
		
		SplitDateStr splitDateStr = splitDateStr(date, language);
		int exact = splitDateStr.getExact();
		if (exact==3) {
			try {
				int day = validateDay(splitDateStr.getDay(), language);
				int month = validateMonth(splitDateStr.getMonth(), language);
				int year = validateYear(splitDateStr.getYear(), language);
				// The Date constructor is lenient and rolls over out-of-range days, so
				// "31-Apr-2020" becomes 1 May. The field comparison below catches this and rejects
				// the date.
				Date d = new Date(year-1900, month, day);

				// the day must exist in the given month
				if (d.getYear()==year-1900 && d.getMonth()==month &&
						d.getDate()==day)
					return EXACT_EDMY;
				else
					throw new InvalidDateFormatException(
							SystemMessage.getSysMsgDescription(
									"DATE_EXACT_VALIDATOR_MSG_3",
									language));
			} catch (InvalidDateFormatException dfe) {
				// Rethrows with the same message key, so every failure in this branch reports
				// message 3 whichever part was bad.
				throw new InvalidDateFormatException(
						SystemMessage.getSysMsgDescription(
								"DATE_EXACT_VALIDATOR_MSG_3",
								language));
			}
		} else if (exact==2) {
			try {
				// A month-year string is checked for month and year only, because no day part
				// exists.
				validateMonth(splitDateStr.getMonth(), language);
				validateYear(splitDateStr.getYear(), language);
				return EXACT_EMY;
			} catch (InvalidDateFormatException dfe) {
				throw new InvalidDateFormatException(
						SystemMessage.getSysMsgDescription(
								"DATE_EXACT_VALIDATOR_MSG_3",
								language));
			}
		} else if (exact==1) {
			try {
				validateYear(splitDateStr.getYear(), language);
				return EXACT_EY;
			} catch (InvalidDateFormatException dfe) {
				throw new InvalidDateFormatException(
						SystemMessage.getSysMsgDescription(
								"DATE_EXACT_VALIDATOR_MSG_3",
								language));
			}
		}
		throw new InvalidDateFormatException(
				SystemMessage.getSysMsgDescription(
						"DATE_EXACT_VALIDATOR_MSG_3",
						language));
	}

	/**
	 * This method validates the date string with "how exact" is specified by
	 * the argument expectedExact, e.g. if expectedExact is EMY, and 
	 * inputDateStr is D-M-Y, then this method will return true because
	 * the exactness of inputDateStr is more precise than expectedExact
	 * @param inputDateStr
	 * @param expectedExact
	 * @param language
	 * @return - boolean
	 * @throws InvalidDateFormatException
	 * @throws IllegalArgumentException
	 * @throws SystemExpiryException 
	 */
	public static boolean validateDateExact(String inputDateStr, String expectedExact, String language)
		throws InvalidDateFormatException, IllegalArgumentException, SystemExpiryException {
		
		// Both arguments go through the expiry and empty checks before any parsing.
		PmiServiceUtil.checkSystemExpiry(language);
		
		inputDateStr = PmiServiceUtil.checkEmptyStr (
				inputDateStr,
				SystemMessage.getSysMsgDescription(
						"DATE_EXACT_VALIDATOR_MSG_4",
						language));

		expectedExact = PmiServiceUtil.checkEmptyStr (
				expectedExact,
				SystemMessage.getSysMsgDescription(
						"DATE_EXACT_VALIDATOR_MSG_5",
						language));
		
		// Requires an exact, case-sensitive match with one of the three codes, so "edmy" throws
		// IllegalArgumentException.
		if (!isValidExact(expectedExact, language))
			throw new IllegalArgumentException (
					SystemMessage.getSysMsgDescription(
							"DATE_EXACT_VALIDATOR_MSG_1",
							language));

		// Throws rather than returns false when the input date is malformed, so this method
		// returns false only when the input is less precise than requested. For example,
		// "Mar-2001" with expected EDMY gives false, while with EY it gives true.
		String detectExact = checkHowExact(inputDateStr, language);

		// check whether input date string is "more precise" or "equal"
		// to the expectedExact
		if (detectExact.equals(EXACT_EDMY)) {
			if (expectedExact.equals(EXACT_EDMY) || expectedExact.equals(EXACT_EMY)
					|| expectedExact.equals(EXACT_EY))
				return true;
			else
				return false;
		} else if (detectExact.equals(EXACT_EMY)) {
			if (expectedExact.equals(EXACT_EMY) || expectedExact.equals(EXACT_EY))
				return true;
			else 
				return false;
		} else if (detectExact.equals(EXACT_EY)) {
			if (expectedExact.equals(EXACT_EY))
				return true;
			else
				return false;
		}
		// Impossible code!
		return false;
	}

	/**
	 * Builds a new array on each call, ordered from most to least precise, after the expiry check.
	 */
	public static String[] getDateExactList(String language) throws SystemExpiryException {
		PmiServiceUtil.checkSystemExpiry(language);
		return new String[]{EXACT_EDMY, EXACT_EMY, EXACT_EY};
	}

	/**
	 * Also triggers the expiry check through getDateExactList.
	 */
	private static boolean isValidExact(String expectedExact, String language) throws SystemExpiryException {
		for (String e : getDateExactList(language)) {
			if (expectedExact.equals(e)) {
				return true;
			}
		}
		return false;
	}

}
