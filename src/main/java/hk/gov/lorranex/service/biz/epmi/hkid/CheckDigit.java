/*
 * Computes and verifies the check character of an HKID using a weighted sum modulo 11. isValidHkid
 * splits off the last character and passes the rest to returnHkidCheckDigit, which pads,
 * upper-cases and validates the body before calculateCheckDigit derives the expected character.
 * Each public check first calls checkSystemExpiry with the system code, and the same code is
 * passed when looking up error messages.
 */
package hk.gov.lorranex.service.biz.epmi.hkid;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceConstant;
import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;

public class CheckDigit
{
	private static String version = PmiServiceConstant.VERSION;


	public CheckDigit()
	{
	}

	public static String getVersion() {
		return version;
	}

	public char returnHkidCheckDigit(String hkid, String systemCode) throws IllegalArgumentException, SystemExpiryException, Exception {
		PmiServiceUtil.checkSystemExpiry(systemCode);
		hkid = PmiServiceUtil.checkEmptyStr(hkid, SystemMessage.getSysMsgDescription("HKID_CD_VALIDATOR_MSG_1", systemCode));
		// A 7-character body has a one-letter prefix, and the leading space brings it to 8
		// characters so both forms share one layout.
		if (hkid.length() == 7)
			hkid = " " + hkid;
		hkid = hkid.toUpperCase();
		validateFormat(hkid, systemCode);
		String checkDigit = calculateCheckDigit(hkid);
		return checkDigit.charAt(0);
	}

	public boolean isValidHkid(String hkid, String systemCode) throws IllegalArgumentException, SystemExpiryException, Exception {
		PmiServiceUtil.checkSystemExpiry(systemCode);
		hkid = PmiServiceUtil.checkEmptyStr(hkid, SystemMessage.getSysMsgDescription("HKID_CD_VALIDATOR_MSG_1", systemCode));
		if ((hkid.length() < 8) || (hkid.length() > 9)) {
			throw new InvalidHkidFormatException(SystemMessage.getSysMsgDescription("HKID_CD_VALIDATOR_MSG_2", systemCode));
		}
		String checkChar = hkid.substring(hkid.length() - 1, hkid.length());
		char checkDigit = returnHkidCheckDigit(hkid.substring(0, hkid.length() - 1), systemCode);
		if (String.valueOf(checkDigit).equals(checkChar)) {
			return true;
		}
		// A mismatch throws instead of returning false, so a normal return is always true; the
		// check character itself is not upper-cased before comparing.
		throw new InvalidHkidCheckDigitException(SystemMessage.getSysMsgDescription("HKID_CD_VALIDATOR_MSG_3", systemCode));
	}

	private final void validateFormat(String hkid, String systemCode) throws InvalidHkidFormatException {
		char[] data = hkid.toCharArray();

		if (data.length == 8) {
			// Accepted layout: position 0 is a space or A-Z, position 1 is A-Z, and positions 2 to
			// 7 are the digits 0-9.
			if ((data[0] == ' ') || ((65 <= data[0]) && (data[0] <= 90))) {
				if ((65 <= data[1]) && (data[1] <= 90)) {
					for (int i = 2; i < data.length; i++) {
						if ((48 > data[i]) || (data[i] > 57)) {
							throw new InvalidHkidFormatException(SystemMessage.getSysMsgDescription("HKID_CD_VALIDATOR_MSG_2", systemCode));
						}
					} return;
				}
				if ((48 > data[1]) && (data[1] > 57))
				{
					throw new InvalidHkidFormatException(SystemMessage.getSysMsgDescription("HKID_CD_VALIDATOR_MSG_2", systemCode));
				}
				throw new InvalidHkidFormatException(SystemMessage.getSysMsgDescription("HKID_CD_VALIDATOR_MSG_2", systemCode));
			}
			throw new InvalidHkidFormatException(SystemMessage.getSysMsgDescription("HKID_CD_VALIDATOR_MSG_2", systemCode));
		}
		else {
			throw new InvalidHkidFormatException(SystemMessage.getSysMsgDescription("HKID_CD_VALIDATOR_MSG_2", systemCode));
		}
	}

	private final String calculateCheckDigit(String hkid) {
		char[] data = hkid.toCharArray();

		// Letters count as 10 (A) through 35 (Z), and a leading space counts as 36, so 324 is 36 *
		// 9; weights fall from 9 to 2.
		int headerValue = hkid.substring(0, 1).equals(" ") ? 324 : (data[0] - 65 + 10) * 9;
	
		int sum = headerValue + ((data[1] - 65 + 10) << 3) + ((data[2] - 48) * 7) + ((data[3] - 48) * 6) + ((data[4] - 48) * 5) + ((data[5] - 48) << 2) + ((data[6] - 48) * 3) + ((data[7] - 48) << 1);

		// Example: A123456 pads to " A123456", sum = 324+80+7+12+15+16+15+12 = 481, 481 % 11 = 8,
		// so the check digit is 3; remainder 0 gives "0" and remainder 1 gives "A".
		int remainder = sum % 11;

		int checkNum = 11 - remainder;

		if (checkNum == 11)
		{
			return "0";
		}
		if (checkNum == 10)
		{
			return "A";
		}
		return Integer.toString(checkNum);
	}
}
