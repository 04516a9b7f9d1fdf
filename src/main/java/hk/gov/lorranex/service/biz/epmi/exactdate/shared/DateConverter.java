package hk.gov.lorranex.service.biz.epmi.exactdate.shared;

import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;

import java.util.Date;

/**
 * This is the class to convert date string to Date type. This class inherits
 * the class DateExactValidator because it is necessary to validate if the
 * string date is valid before convert it to Date type 
 * 
 *  
 */
public class DateConverter extends DateExactValidator {
	
	/**
	 * Method to convert date string to Date format
	 * @param inputDateStr
	 * @param exact
	 * @param language
	 * @return Date
	 * @throws InvalidDateFormatException
	 * @throws IllegalArgumentException
	 * @throws SystemExpiryException 
	 */
	public static Date convertDateFormat(String inputDateStr, String exact, String language)
		throws 
			InvalidDateFormatException,
			IllegalArgumentException,
			SystemExpiryException {
		
		try {
			if (!validateDateExact(inputDateStr, exact, language)){
				throw new InvalidDateFormatException(
						SystemMessage.getSysMsgDescription(
								"DATE_EXACT_VALIDATOR_MSG_1", 
								language));
			}

			// Validation has passed, so the split parts are known to parse and the date to exist.
			SplitDateStr splitDateStr = splitDateStr(inputDateStr, language);
			Date d;
	
			// Determine which kind of date it is; missing day and month
			// default to the first day and the first month
			if (exact.compareTo(EXACT_EDMY)==0) {
				int year = parseYear(splitDateStr.getYear());
				int month = parseMonth(splitDateStr.getMonth(), language);
				int day = parseDay(splitDateStr.getDay(), language);
	
				// Date takes years since 1900 and a 0-based month; the round-trip check catches
				// days that roll into the next month, e.g. 31 Apr.
				d = new Date(year-1900, month, day);
	
				if (d.getYear()==year-1900 && d.getMonth()==month &&
						d.getDate()==day)
					return d;
				else
					throw new InvalidDateFormatException (
							SystemMessage.getSysMsgDescription(
									"DATE_EXACT_VALIDATOR_MSG_3",
									language));
			} else if (exact.compareTo(EXACT_EMY)==0) {
				int year = parseYear(splitDateStr.getYear());
				int month = parseMonth(splitDateStr.getMonth(), language);
				
				// The Date uses the requested exactness, not the input's, so a full "d-m-y" input
				// asked for as EMY loses its day.
				return new Date(year-1900, month, 1);
			} else if (exact.compareTo(EXACT_EY)==0) {
				int year = parseYear(splitDateStr.getYear());
				return new Date(year-1900, 0, 1);
			}
			// Impossible code
			return null;
		} catch (NumberFormatException e) {
			// parse error
			throw new InvalidDateFormatException ( 
					SystemMessage.getSysMsgDescription(
							"DATE_EXACT_VALIDATOR_MSG_3",
							language));
		}
	}

	/**
	 * This method is to normalize the month - no need to consider the context
	 * for this field. e.g. "mAr -> Mar"
	 * @param date
	 * @param language
	 * @return the normalized date string, or the given string if it is not a valid date
	 */
	public static String normalizeDateMonth(String date, String language) {
		// Any parsing failure, including null or an unknown month, returns the input unchanged
		// instead of throwing.
		try {
			String exact = checkHowExact(date, language);
			SplitDateStr splitDateStr = splitDateStr(date, language);

			if (exact.equals(EXACT_EDMY)) {
				// The month must have at least 3 characters after trimming; a valid parse already
				// guarantees it is one of the 3-letter names.
				String correctMonth = splitDateStr.getMonth().trim().substring(0, 1).toUpperCase() + 
						splitDateStr.getMonth().trim().substring(1, 3).toLowerCase();
				return splitDateStr.getDay().trim() + "-" + correctMonth + "-" + splitDateStr.getYear().trim();
			} else if (exact.equals(EXACT_EMY)) {
				String correctMonth = splitDateStr.getMonth().trim().substring(0, 1).toUpperCase() + 
						splitDateStr.getMonth().trim().substring(1, 3).toLowerCase();
				return correctMonth + "-" + splitDateStr.getYear().trim();
			} else if (exact.equals(EXACT_EY)) {
				return splitDateStr.getYear().trim();
			} else {
				return date;
			}
		} catch (Exception e) {
			return date;
		}
	}
}
