/*
 * Checks a twelve-digit number against a modulus-13 check digit held at its sixth position.
 * validateEhrNumber first runs the system-expiry check, then the empty-string check, and then
 * calls parseEhrNumber. parseEhrNumber turns each character into a digit through toDigitList and
 * digitCharToInteger. It requires exactly twelve digits and splits off index 5 as the check digit,
 * leaving eleven weighted digits.
 */
package hk.gov.lorranex.service.biz.epmi.ehrno.server;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceConstant;
import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;

import java.util.LinkedList;
import java.util.List;

/**
 * This class is to validate EHR No.
 */
public class EhrNumberValidator {

	/**
	 * Shared by every instance and read through getVersion, which returns the value of
	 * PmiServiceConstant.VERSION taken when the class loads.
	 */
	private static String version = PmiServiceConstant.VERSION;

	/**
	 * get version of this class
	 * @return version
	 */
	public static String getVersion() {
		return version;
	}
	
	/**
	 * check whether EHR No is valid or not by the check digit
	 * 
	 * @param ehrNumber
	 * @param language
	 * @return true or false
	 * @throws InvalidEhrNumberFormatException
	 * @throws IllegalArgumentException
	 * @throws SystemExpiryException 
	 */
	public boolean validateEhrNumber (String ehrNumber, String language)
		throws
			InvalidEhrNumberFormatException,
			IllegalArgumentException, 
			SystemExpiryException {
		
		// Runs before the input is examined, so an expired system throws SystemExpiryException
		// even for malformed numbers.
		PmiServiceUtil.checkSystemExpiry(language);
		
		// The value returned by checkEmptyStr replaces the argument and is what gets parsed; the
		// looked-up message text is handed to it for the empty case.
		ehrNumber = PmiServiceUtil.checkEmptyStr (
				ehrNumber,
				
				SystemMessage.getSysMsgDescription (
						"EHR_NUM_VALIDATOR_MSG_1", 
						language));
		
		EhrNumberAndCheckDigit ehrNoChk = parseEhrNumber (ehrNumber, language);
		// weighted sum with weights 12 down to 2, plus the check digit, must be divisible by 13
		int sum = 0;
		int factor = 12;
		// The numbers hold the eleven non-check digits in string order, so weights run 12 down to
		// 2. For "100001000000", the first digit gives 1*12 = 12, the check digit at index 5 is 1,
		// and 12 + 1 = 13 passes.
		for (int i : ehrNoChk.numbers) {
			sum += i*factor--;
		}
		
		// Since the check digit is a single digit 0–9, a weighted sum whose remainder mod 13 is 1,
		// 2 or 3 can never pass.
		if ((sum + ehrNoChk.checkDigit) % 13 == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Accepts only the ASCII characters '0' to '9'. Spaces, signs and other characters throw
	 * NumberFormatException, which parseEhrNumber turns into message 3.
	 */
	private final Integer digitCharToInteger(char c) throws NumberFormatException {
		switch (c) {
		case '0' :
			return 0 ;
		case '1' :
			return 1 ;
		case '2' :
			return 2 ;
		case '3' :
			return 3 ;
		case '4' :
			return 4 ;
		case '5' :
			return 5 ;
		case '6' :
			return 6 ;
		case '7' :
			return 7 ;
		case '8' :
			return 8 ;
		case '9' :
			return 9 ;
		default:
			throw new NumberFormatException();
		}
	}
	
	/**
	 * Maps 0–9 back to their ASCII characters. Any other int throws IllegalArgumentException.
	 */
	@SuppressWarnings("unused")
	private final char integerToDigitChar(int digit) throws IllegalArgumentException {
		switch (digit) {
		case 0 : 
			return '0' ; 
		case 1 : 
			return '1' ; 
		case 2 : 
			return '2' ; 
		case 3 : 
			return '3' ; 
		case 4 : 
			return '4' ; 
		case 5 : 
			return '5' ; 
		case 6 : 
			return '6' ; 
		case 7 : 
			return '7' ; 
		case 8 : 
			return '8' ; 
		case 9 : 
			return '9' ; 
		default:
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Conversion stops at the first non-digit with an exception, so the caller's length check only
	 * ever sees all-digit strings.
	 */
	private final List<Integer> toDigitList(String str) throws NumberFormatException {
		List<Integer> digitList = new LinkedList<Integer>();
		char[] charArray = str.toCharArray();
		for (char c : charArray) {
			digitList.add(digitCharToInteger(c));
		}
		return digitList;
	}

	private static class EhrNumberAndCheckDigit {
		public int[] numbers;
		public int checkDigit;
	}
	
	private final EhrNumberAndCheckDigit parseEhrNumber (String ehrNumber, String language) 
		throws 
			InvalidEhrNumberFormatException {
		
		try {
			List<Integer> digitList = toDigitList (ehrNumber);
			
			// Reached only when every character is a digit, so "12a" reports message 3 (bad
			// character) and "12345" reports message 2 (wrong length). This exception is not a
			// NumberFormatException and passes straight out of the catch below.
			if (digitList.size() != 12) {
				throw new InvalidEhrNumberFormatException (SystemMessage.getSysMsgDescription(
						"EHR_NUM_VALIDATOR_MSG_2",
						language));
			}
			EhrNumberAndCheckDigit ehrNumAndCheckDigit = new EhrNumberAndCheckDigit();
			int positionOfCheckDigit = 5;
			// Skips index 5 so the check digit is left out of the weighted numbers.
			int[] ehrNumbersPosition = {0, 1, 2, 3, 4, 6, 7, 8, 9, 10, 11};
			ehrNumAndCheckDigit.numbers = new int[11];
			for (int i = 0; i < ehrNumAndCheckDigit.numbers.length; i++) {
				ehrNumAndCheckDigit.numbers[i] = digitList.get(ehrNumbersPosition[i]);
			}

			ehrNumAndCheckDigit.checkDigit = digitList.get(positionOfCheckDigit);
			return ehrNumAndCheckDigit;
		} catch (NumberFormatException e) {
			throw new InvalidEhrNumberFormatException (SystemMessage.getSysMsgDescription(
					"EHR_NUM_VALIDATOR_MSG_3",
					language));
		}
	}
}
