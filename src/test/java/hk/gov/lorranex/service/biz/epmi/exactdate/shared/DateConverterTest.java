/*
 * Checks DateConverter. convertDateFormat parses a date string into a Date at the exactness asked
 * for, and normalizeDateMonth tidies the text without checking that the date exists.
 */
package hk.gov.lorranex.service.biz.epmi.exactdate.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryChecker;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

/**
 * The Date(year minus 1900, month from 0, day) constructor used for the expected values is
 * deprecated.
 */
@SuppressWarnings("deprecation")
public class DateConverterTest {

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
	public void convertsEachExactness() throws Exception {
		// 110 means 2010 and month 2 means March; the lower-case month is accepted.
		assertEquals(new Date(110, 2, 15), DateConverter.convertDateFormat("15-mar-2010", "EDMY", "E"));
		// Asking for less exactness drops the finer parts: EMY gives the first of the month, and
		// EY gives 1 January.
		assertEquals(new Date(110, 2, 1), DateConverter.convertDateFormat("15-Mar-2010", "EMY", "E"));
		assertEquals(new Date(110, 0, 1), DateConverter.convertDateFormat("Mar-2010", "EY", "E"));
		// Asking for more exactness than the text carries is thrown.
		assertEquals("The Date you have entered does not match the Exactness of the date.",
				assertThrows(InvalidDateFormatException.class, () -> DateConverter.convertDateFormat("Mar-2010", "EDMY", "E")).getMessage());
	}

	@Test
	public void normalisesTheMonth() {
		// Spaces are removed, slashes become hyphens and the month is written with one capital.
		assertEquals("1-Mar-2010", DateConverter.normalizeDateMonth(" 1 /mAR/2010", "E"));
		assertEquals("Dec-2010", DateConverter.normalizeDateMonth("DEC-2010", "E"));
		assertEquals("2010", DateConverter.normalizeDateMonth(" 2010 ", "E"));
		// An impossible day passes through unchanged.
		assertEquals("31-Feb-2010", DateConverter.normalizeDateMonth("31-Feb-2010", "E"));
	}
}
