/*
 * Checks EhrNumberValidator. A 12-digit number gets true or false depending on its digits, while a
 * wrong layout throws InvalidEhrNumberFormatException and a null number throws
 * IllegalArgumentException. The static expiry mock keeps the expiry check false for each test.
 */
package hk.gov.lorranex.service.biz.epmi.ehrno.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

public class EhrNumberValidatorTest {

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
	public void validatesByCheckDigit() throws Exception {
		EhrNumberValidator validator = new EhrNumberValidator();
		assertTrue(validator.validateEhrNumber("111111111111", "E"));
		// Changing the sixth digit turns a valid number into false rather than an exception.
		assertFalse(validator.validateEhrNumber("111112111111", "E"));
	}

	@Test
	public void letterIsReportedBeforeWrongLength() {
		EhrNumberValidator validator = new EhrNumberValidator();
		assertEquals("Please verify the eHR Number you have entered. It should contain numeric digits only.",
				assertThrows(InvalidEhrNumberFormatException.class, () -> validator.validateEhrNumber("12a4", "E")).getMessage());
		assertEquals("Please verify the eHR Number you have entered. It should have 12 numeric digits.",
				assertThrows(InvalidEhrNumberFormatException.class, () -> validator.validateEhrNumber("1234", "E")).getMessage());
		// Null is an argument error, not a format error.
		assertEquals("Please enter the valid eHR Number of the Participant.",
				assertThrows(IllegalArgumentException.class, () -> validator.validateEhrNumber(null, "E")).getMessage());
	}
}
