package hk.gov.lorranex.service.biz.epmi.englishname.shared;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceConstant;
import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;

/**
 * This class is to validate person's English given name and surname.
 * This class checks the following: <br>
 * 1. The name may not be longer than 40 characters <br>
 * 2. Letters ('a' - 'z', 'A' - 'Z'), numbers ('0','1',..'9') 
 * and the special characters (',', '-', ''', '.', ' ', '`') are allowed. 
 * The characters '@', '(', ')', '/', ':', '*' give a warning when the person
 * has no HKIC and an error otherwise. Other characters are not allowed <br>
 * 3. A surname must start with a letter
 * 
 *  
 */
public class EnglishNameValidator {

	public final static String MSG_TYPE_PASS = "P";
	public final static String MSG_TYPE_WARNING = "W";
	public final static String MSG_TYPE_ERROR = "E";
	
	/**
	 * Characters always allowed besides ASCII letters and digits: comma, hyphen, apostrophe, full
	 * stop, space and backquote.
	 */
	private static final String ALLOWED_SPECIAL_CHARS = ",-'. `";
	/**
	 * These characters only give a warning when the person has no HKIC; with an HKIC they are an
	 * error.
	 */
	private static final String ALLOWED_WARNING_SPECIAL_CHARS = "@()/:*";
	
	private static String version = PmiServiceConstant.VERSION;
	
	/**
	 * get version of this class
	 * @return version
	 */
	public static String getVersion() {
		return version;
	}
	
	/**
	 * Check surname
	 * @param surname - String
	 * @param withHkic - boolean (true => the person has HKIC, false => otherwise)
	 * @return String[] - message type and message description
	 * @throws IllegalArgumentException
	 * @throws SystemExpiryException 
	 */
	public String[] validateSurname(String surname, boolean withHkic, String language) 
		throws IllegalArgumentException, SystemExpiryException {
		
		PmiServiceUtil.checkSystemExpiry(language);
		
		// A null name becomes empty, so null and "" both pass the length, first-letter and
		// character checks.
		surname = PmiServiceUtil.getStrOrEmpty(surname);
	
		// A name over 40 characters is thrown as IllegalArgumentException rather than returned as
		// an error result.
		if (surname.length() > PmiServiceConstant.MAX_CHAR_LENGTH_ENGLISH_NAME) {
			throw new IllegalArgumentException (SystemMessage.getSysMsgDescription(
					"ENGLISH_NAME_VALIDATOR_MSG_5",
					language));
		}
		
		// The first-letter rule applies only to surnames and is checked before the character scan,
		// so "1abc" gets MSG_6 and not MSG_3.
		if (surname.length() > 0 && !isLowerCaseLetter(surname.charAt(0)) && !isUpperCaseLetter(surname.charAt(0)))
			return new String[]{MSG_TYPE_ERROR, 
					SystemMessage.getSysMsgDescription(
							"ENGLISH_NAME_VALIDATOR_MSG_6",
							language)};
		
		String rc = checkNameChars(surname, withHkic);

		if (rc.equals(MSG_TYPE_PASS)) {
			return new String[]{MSG_TYPE_PASS, 
					SystemMessage.getSysMsgDescription(
							"ENGLISH_NAME_VALIDATOR_MSG_1",
							language)};
		
		} else if (rc.equals(MSG_TYPE_ERROR)) {
			return new String[]{MSG_TYPE_ERROR, 
					SystemMessage.getSysMsgDescription(
							"ENGLISH_NAME_VALIDATOR_MSG_3",
							language)};
		} else if (rc.equals(MSG_TYPE_WARNING)) {
			return new String[]{MSG_TYPE_WARNING, 
					SystemMessage.getSysMsgDescription(
							"ENGLISH_NAME_VALIDATOR_MSG_2",
							language)};
		} else {
			return new String[]{MSG_TYPE_ERROR, 
					SystemMessage.getSysMsgDescription(
							"ENGLISH_NAME_VALIDATOR_MSG_3",
							language)};
		}		
	}
	
	/**
	 * Check given name 
	 * @param givenName - String
	 * @param withHkic - boolean (true => the person has HKIC, false => otherwise)
	 * @return String[] - message type and message description
	 * @throws IllegalArgumentException
	 * @throws SystemExpiryException 
	 */
	
	public String[] validateGivenName(String givenName, boolean withHkic, String language) 
		throws IllegalArgumentException, SystemExpiryException {
		
		PmiServiceUtil.checkSystemExpiry(language);
		
		givenName = PmiServiceUtil.getStrOrEmpty(givenName);
		if (givenName.length() > PmiServiceConstant.MAX_CHAR_LENGTH_ENGLISH_NAME) {
			throw new IllegalArgumentException (SystemMessage.getSysMsgDescription(
					"ENGLISH_NAME_VALIDATOR_MSG_11",
					language));
		}
		
		String rc = checkNameChars(givenName, withHkic);

		if (rc.equals(MSG_TYPE_PASS)) {
			return new String[]{MSG_TYPE_PASS, 
					SystemMessage.getSysMsgDescription(
							"ENGLISH_NAME_VALIDATOR_MSG_7",
							language)};
		} else if (rc.equals(MSG_TYPE_ERROR)) {
			return new String[]{MSG_TYPE_ERROR, 
					SystemMessage.getSysMsgDescription(
							"ENGLISH_NAME_VALIDATOR_MSG_9",
							language)};
		} else if (rc.equals(MSG_TYPE_WARNING)) {
			return new String[]{MSG_TYPE_WARNING, 
					SystemMessage.getSysMsgDescription(
							"ENGLISH_NAME_VALIDATOR_MSG_8",
							language)};
		}
		else {
			return new String[]{MSG_TYPE_ERROR, 
					SystemMessage.getSysMsgDescription(
							"ENGLISH_NAME_VALIDATOR_MSG_9",
							language)};
		}
	}

	/**
	 * Returns P, W or E. An error stops the scan at once; a warning character keeps scanning so
	 * that a later error still wins.
	 */
	private final String checkNameChars(String name, boolean withHkic) {
		String rc = MSG_TYPE_PASS;
		
		for (int i = 0; i < name.length(); i++) {				
			if (!isDigit(name.charAt(i)) && !isLowerCaseLetter(name.charAt(i)) && !isUpperCaseLetter(name.charAt(i))
					&& !containsChar(name.charAt(i), ALLOWED_SPECIAL_CHARS)) {
				// When withHkic is true every character outside the allowed sets is an
				// error.
				if (withHkic || !containsChar(name.charAt(i), ALLOWED_WARNING_SPECIAL_CHARS)) {
					rc = MSG_TYPE_ERROR;
					break;
				} else {
					rc = MSG_TYPE_WARNING;
				}
			}
		}
		
		return rc;
	}

	/**
	 * Both differences are non-negative only inside the range, so their OR has a clear sign bit
	 * exactly when '0' <= i <= '9'.
	 */
	private final boolean isDigit(int i) {
		return (((i - '0') | ('9' - i)) >= 0);
	}

	private final boolean isLowerCaseLetter(int i) {
		return (((i - 'a') | ('z' - i)) >= 0);
	}

	private final boolean isUpperCaseLetter(int i) {
		return (((i - 'A') | ('Z' - i)) >= 0);
	}
	
	/**
	 * check whether the character is one of the given characters
	 * @return boolean
	 */
	private final boolean containsChar(int srchFor, String srchIn) {
		for (int i = 0; i < srchIn.length(); i++) {
			if ((srchFor == srchIn.charAt(i)))
				return true;
		}
		return false;
	}
}
