/*
 * Checks CheckDigit. returnHkidCheckDigit gives the check character for an HKID written without
 * it, and isValidHkid checks a full HKID. Separate exceptions cover a bad layout, a wrong check
 * digit and an empty value.
 */
package hk.gov.lorranex.service.biz.epmi.hkid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

public class CheckDigitTest {

	private MockedStatic<SystemExpiryChecker> expiry;

	@Before
	public void openExpiry() {
		expiry = Mockito.mockStatic(SystemExpiryChecker.class);
		expiry.when(SystemExpiryChecker::isExpiry).thenReturn(false);
	}

	@After
	public void closeExpiry() {
		expiry.close();
	}

	@Test
	public void computesAndValidatesHkid() throws Exception {
		CheckDigit checkDigit = new CheckDigit();
		// The expected digit agrees with the weighted mod-11 HKID scheme. A leading space counts
		// 36 and A counts 10; weights 9 down to 2 give 324 + 80 + 77 = 481, 481 mod 11 = 8, and 11
		// − 8 = 3.
		assertEquals('3', checkDigit.returnHkidCheckDigit("A123456", "E"));
		assertTrue(checkDigit.isValidHkid("A1234563", "E"));
	}

	@Test
	public void oneAndTwoLettersWithCheckDigitsAAndZero() throws Exception {
		CheckDigit checkDigit = new CheckDigit();
		// Two letters are accepted, and in lower case.
		assertEquals('3', checkDigit.returnHkidCheckDigit("ab987654", "E"));
		assertTrue(checkDigit.isValidHkid("AB9876543", "E"));
		// A remainder of 1 gives 10, written A, and a remainder of 0 gives 0. A000002 sums to 408,
		// which leaves 1, and A000007 sums to 418, which is 11 times 38.
		assertEquals('A', checkDigit.returnHkidCheckDigit("A000002", "E"));
		assertEquals('0', checkDigit.returnHkidCheckDigit("A000007", "E"));
		assertTrue(checkDigit.isValidHkid("A000002A", "E"));
	}

	@Test
	public void wrongLayoutIsAFormatErrorAndWrongDigitACheckDigitError() {
		CheckDigit checkDigit = new CheckDigit();
		assertEquals("The value you have entered for HKID is not recognised.",
				assertThrows(InvalidHkidFormatException.class, () -> checkDigit.isValidHkid("A12345", "E")).getMessage());
		// A digit before the letter, or a letter among the digits, is a layout error.
		assertThrows(InvalidHkidFormatException.class, () -> checkDigit.isValidHkid("1A1234563", "E"));
		assertThrows(InvalidHkidFormatException.class, () -> checkDigit.returnHkidCheckDigit("A12B456", "E"));
		// A well-formed HKID with the wrong last character throws the check-digit exception rather
		// than the format one.
		assertEquals("The value you have entered for the HKID check digit is not recognised.",
				assertThrows(InvalidHkidCheckDigitException.class, () -> checkDigit.isValidHkid("A1234564", "E")).getMessage());
		assertEquals("Please enter a HKID.",
				assertThrows(IllegalArgumentException.class, () -> checkDigit.isValidHkid("", "E")).getMessage());
	}
}
