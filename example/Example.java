/*
 * Runs four of the validators in turn, each in its own try, so a thrown exception prints only its
 * message and the next call still runs. No expiry mock is set up here, so once the real expiry
 * check reports the release as expired, the HKID call at least prints the refusal message instead
 * of a result.
 */
import hk.gov.lorranex.service.biz.epmi.age.shared.AgeCalculator;
import hk.gov.lorranex.service.biz.epmi.babyname.shared.BabyNameBuilder;
import hk.gov.lorranex.service.biz.epmi.ehrno.server.EhrNumberValidator;
import hk.gov.lorranex.service.biz.epmi.hkid.CheckDigit;

/**
 * Calls a few of the validators as a caller would, and prints each result or the message of what
 * was thrown.
 */
public class Example {

	public static void main(String[] args) {
		try {
			System.out.println("HKID A1234563 valid: " + new CheckDigit().isValidHkid("A1234563", "E"));
		} catch (Exception e) {
			System.out.println("HKID: " + e.getMessage());
		}
		try {
			System.out.println("eHR number 111111111111 valid: " + new EhrNumberValidator().validateEhrNumber("111111111111", "E"));
		} catch (Exception e) {
			System.out.println("eHR number: " + e.getMessage());
		}
		try {
			// Birth order 2 of 2 babies. Index 0 holds the surname line prefixed B/O, and index 1
			// holds the given name with its birth code, giving TAI MAN TW2.
			String[] name = BabyNameBuilder.build("Chan", "Tai Man", 2, 2, true, "E");
			System.out.println("Baby name: " + name[0] + ", " + name[1]);
		} catch (Exception e) {
			System.out.println("Baby name: " + e.getMessage());
		}
		try {
			System.out.println("Age: " + new AgeCalculator().calculateAge("15-Mar-2000", "EDMY", null, "E"));
		} catch (Exception e) {
			System.out.println("Age: " + e.getMessage());
		}
	}
}
