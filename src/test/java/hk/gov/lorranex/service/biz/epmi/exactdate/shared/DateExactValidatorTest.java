/*
 * Checks DateExactValidator. checkHowExact names the exactness a date string carries (EDMY, EMY or
 * EY), or throws for a date that does not exist. validateDateExact says whether a date is at least
 * as exact as the code asked for.
 */
package hk.gov.lorranex.service.biz.epmi.exactdate.shared;

import static org.junit.Assert.assertArrayEquals;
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

public class DateExactValidatorTest {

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
	public void tellsHowExactADateIs() throws Exception {
		assertEquals("EDMY", DateExactValidator.checkHowExact("1-Jan-2010", "E"));
		// A slash and a lower-case month are accepted.
		assertEquals("EMY", DateExactValidator.checkHowExact("jan/2010", "E"));
		assertEquals("EY", DateExactValidator.checkHowExact("2010", "E"));
		// A full date satisfies the lesser EMY, so a date more exact than asked gives true.
		assertTrue(DateExactValidator.validateDateExact("1-Jan-2010", "EMY", "E"));
		assertArrayEquals(new String[] {"EDMY", "EMY", "EY"}, DateExactValidator.getDateExactList("E"));
	}

	@Test
	public void rejectsDatesThatDoNotExist() {
		// The cases are an impossible day, an unknown month, day zero, a two-digit year and an
		// extra part. Each date is passed as the assertion message, so a failure names it.
		for (String date : new String[] {"30-Feb-2010", "1-Foo-2010", "0-Jan-2010", "Jan-10", "1-Jan-2010-1"}) {
			assertEquals(date, "The Date you have entered is not valid.",
					assertThrows(InvalidDateFormatException.class, () -> DateExactValidator.checkHowExact(date, "E")).getMessage());
		}
	}

	@Test
	public void aLessExactDateThanAskedIsFalse() throws Exception {
		assertFalse(DateExactValidator.validateDateExact("Jan-2010", "EDMY", "E"));
		assertFalse(DateExactValidator.validateDateExact("2010", "EMY", "E"));
		// Lower-case edmy throws, while the upper-case codes above give false.
		assertEquals("The Date you have entered does not match the Exactness of the date.",
				assertThrows(IllegalArgumentException.class, () -> DateExactValidator.validateDateExact("2010", "edmy", "E")).getMessage());
	}
}
