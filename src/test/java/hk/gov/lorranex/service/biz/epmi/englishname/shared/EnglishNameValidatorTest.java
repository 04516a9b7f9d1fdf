/*
 * Checks EnglishNameValidator. validateSurname and validateGivenName return a status and a
 * message: P passes, W warns, E is an error. The boolean decides whether symbols such as brackets
 * and a slash warn or fail, while # and Chinese characters fail even when it is false. A length
 * over 40 is thrown rather than returned, and only the surname must start with a letter.
 */
package hk.gov.lorranex.service.biz.epmi.englishname.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

public class EnglishNameValidatorTest {

	/**
	 * 41 characters, made of four ten-letter blocks plus one; substring(1) gives exactly the
	 * 40-character limit.
	 */
	private static final String FORTY_ONE = "ABCDEFGHIJABCDEFGHIJABCDEFGHIJABCDEFGHIJA";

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
	public void passesPlainNames() throws Exception {
		EnglishNameValidator validator = new EnglishNameValidator();
		// An apostrophe, hyphen, comma, full stop and space all pass.
		assertArrayEquals(new String[] {"P", "The value for Surname can be recognised."},
				validator.validateSurname("O'Brien-Smith", true, "E"));
		assertArrayEquals(new String[] {"P", "The value for Given Name can be recognised."},
				validator.validateGivenName("Tai Man, Jr.", true, "E"));
	}

	@Test
	public void warningCharactersDependOnHkic() throws Exception {
		EnglishNameValidator validator = new EnglishNameValidator();
		assertEquals("W", validator.validateSurname("CHAN(A)", false, "E")[0]);
		assertEquals("E", validator.validateSurname("CHAN(A)", true, "E")[0]);
		assertArrayEquals(new String[] {"W", "A symbol was detected in the Given Name. Please check again before proceeding."},
				validator.validateGivenName("TAI/MAN", false, "E"));
		assertArrayEquals(new String[] {"E", "Chinese character or a symbol was detected in the Given Name that is not recognised."},
				validator.validateGivenName("TAI/MAN", true, "E"));
	}

	@Test
	public void otherCharactersAreAlwaysErrors() throws Exception {
		EnglishNameValidator validator = new EnglishNameValidator();
		assertEquals("E", validator.validateSurname("CHAN#", false, "E")[0]);
		// The brackets alone would only warn with false, but the Chinese character makes it an
		// error.
		assertEquals("E", validator.validateGivenName("TAI(MAN)陳", false, "E")[0]);
	}

	@Test
	public void surnameMustStartWithALetter() throws Exception {
		EnglishNameValidator validator = new EnglishNameValidator();
		// A leading digit gets an error message for the surname, but passes in a given name.
		assertEquals("The value for first character of Surname may not contain [space], Chinese character, punctuation symbols or digits.",
				validator.validateSurname("1CHAN", true, "E")[1]);
		assertEquals("P", validator.validateGivenName("1TAI", true, "E")[0]);
	}

	@Test
	public void overFortyCharactersIsThrown() throws Exception {
		EnglishNameValidator validator = new EnglishNameValidator();
		// Exactly 40 characters pass; 41 throw instead of returning E.
		assertEquals("P", validator.validateSurname(FORTY_ONE.substring(1), true, "E")[0]);
		assertEquals("The Surname may not exceed 40 characters.",
				assertThrows(IllegalArgumentException.class, () -> validator.validateSurname(FORTY_ONE, true, "E")).getMessage());
		assertEquals("The Given Name may not exceed 40 characters.",
				assertThrows(IllegalArgumentException.class, () -> validator.validateGivenName(FORTY_ONE, true, "E")).getMessage());
	}
}
