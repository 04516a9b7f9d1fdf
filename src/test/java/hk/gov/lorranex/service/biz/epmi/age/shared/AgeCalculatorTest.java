/*
 * Checks how AgeCalculator picks the unit and wording for an age, counted from a birth date to a
 * death date, or to today when the death date is null. It also checks the messages given for
 * impossible date pairs. Each test makes SystemExpiryChecker.isExpiry return false through a
 * static mock, so the calculator runs whatever the real clock says.
 */
package hk.gov.lorranex.service.biz.epmi.age.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryChecker;
import hk.gov.lorranex.service.biz.epmi.exactdate.shared.InvalidDateFormatException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

public class AgeCalculatorTest {

	private MockedStatic<SystemExpiryChecker> expiry;

	@Before
	public void openExpiry() {
		// A Mockito static mock holds only on this thread and only until it is closed. Registering
		// a second one for the same class on a thread that still holds one fails, so the close in
		// @After is what lets the next test's @Before succeed.
		expiry = Mockito.mockStatic(SystemExpiryChecker.class);
		expiry.when(SystemExpiryChecker::isExpiry).thenReturn(false);
	}

	@After
	public void closeExpiry() {
		expiry.close();
	}

	@Test
	public void calculatesAgeAtDeath() throws Exception {
		assertEquals("10 years", new AgeCalculator().calculateAge("15-Mar-2000", "EDMY", "15-Mar-2010", "E"));
		// One day short of the tenth birthday stays at 9, and language C gives the Chinese unit.
		assertEquals("9 歲", new AgeCalculator().calculateAge("15-Mar-2000", "EDMY", "14-Mar-2010", "C"));
	}

	@Test
	public void picksYearsMonthsOrDays() throws Exception {
		AgeCalculator calculator = new AgeCalculator();
		// 15 Mar 2020 to 14 Mar 2023 is one day under three years, so the age comes out as 35
		// whole months rather than 2 years.
		AgeDto age = calculator.calculateAgeInDetail("15-Mar-2020", "EDMY", "14-Mar-2023", "E");
		assertEquals(35, age.getAge());
		assertEquals(AgeCalculator.MONTH, age.getUnit());
		// An EMY birth date counts from the first of the month, so Mar-2020 to 1 Mar 2023 is
		// exactly 3 years.
		assertEquals("3 years", calculator.calculateAge("Mar-2020", "EMY", "1-Mar-2023", "E"));
		assertEquals("10 days", calculator.calculateAge("1-Jan-2020", "EDMY", "11-Jan-2020", "E"));
		// A single day takes the singular unit.
		assertEquals("1 day", calculator.calculateAge("1-Jan-2020", "EDMY", "2-Jan-2020", "E"));
	}

	@Test
	public void ageFromTodayIsInYears() throws Exception {
		assertEquals(AgeCalculator.YEAR, new AgeCalculator().calculateAgeInDetail("2000", "EY", null, "E").getUnit());
	}

	@Test
	public void rejectsImpossibleDates() {
		AgeCalculator calculator = new AgeCalculator();
		// Each message names which of the two dates is at fault and what it was compared with.
		assertEquals("Date of Death (DOD) should not be earlier than Date of Birth.",
				assertThrows(IllegalArgumentException.class, () -> calculator.calculateAge("2-Jan-2020", "EDMY", "1-Jan-2020", "E")).getMessage());
		assertEquals("Date of Death should not be later than today's date.",
				assertThrows(IllegalArgumentException.class, () -> calculator.calculateAge("2-Jan-2020", "EDMY", "1-Jan-2999", "E")).getMessage());
		assertEquals("Date of Birth (DOB) should not be later than today's date.",
				assertThrows(IllegalArgumentException.class, () -> calculator.calculateAge("2999", "EY", null, "E")).getMessage());
		// A death date given only to the month is refused as a format error, not as an argument
		// error.
		assertEquals("Please verify the Date of Death (DOD).",
				assertThrows(InvalidDateFormatException.class, () -> calculator.calculateAge("2000", "EY", "Jan-2010", "E")).getMessage());
	}
}
