/*
 * Checks BabyNameBuilder.build, which turns a mother's surname and given name into a three-element
 * array. The elements are the surname line prefixed B/O, the given-name line with a birth code
 * added for more than one baby, and a warning text that is empty when there is nothing to warn
 * about. The third and fourth arguments are the birth order and the number of babies. The boolean
 * decides whether a doubtful symbol is returned as a warning or thrown as an error.
 */
package hk.gov.lorranex.service.biz.epmi.babyname.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

public class BabyNameBuilderTest {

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
	public void buildsFromMothersName() throws Exception {
		assertArrayEquals(new String[] {"B/O CHAN", "TAI MAN", ""},
				BabyNameBuilder.build("Chan", "Tai Man", 1, 1, true, "E"));
	}

	@Test
	public void suffixFollowsTheNumberOfBirths() throws Exception {
		// Two babies give TW and five give OT, each followed by the birth order.
		assertEquals("TAI MAN TW2", BabyNameBuilder.build("Chan", "Tai Man", 2, 2, true, "E")[1]);
		assertEquals("TAI MAN OT5", BabyNameBuilder.build("Chan", "Tai Man", 5, 5, true, "E")[1]);
	}

	@Test
	public void longNamesAreCutKeepingTheBirthCode() throws Exception {
		String forty = "ABCDEFGHIJABCDEFGHIJABCDEFGHIJABCDEFGHIJ";
		String[] name = BabyNameBuilder.build(forty, forty, 2, 3, true, "E");
		// Each line is cut to 40 characters. B/O and its space take 4, leaving 36 of the surname;
		// a space and TR2 take 4 after 36 of the given name.
		assertEquals("B/O " + forty.substring(0, 36), name[0]);
		assertEquals(forty.substring(0, 36) + " TR2", name[1]);
	}

	@Test
	public void warningIsReturnedAndErrorThrown() throws Exception {
		// With false, the symbol comes back as the warning in index 2 and the name is still built.
		assertEquals("A symbol was detected in the Surname. Please check again before proceeding.",
				BabyNameBuilder.build("Chan(A)", "Tai Man", 1, 1, false, "E")[2]);
		assertEquals("Chinese character or a symbol was detected in the Surname that is not recognised.",
				assertThrows(IllegalArgumentException.class, () -> BabyNameBuilder.build("Chan(A)", "Tai Man", 1, 1, true, "E")).getMessage());
	}

	@Test
	public void birthOrderMustNotExceedTheNumberOfBirths() {
		assertEquals("Please verify the value given for Birth Order in This Pregnancy.",
				assertThrows(IllegalArgumentException.class, () -> BabyNameBuilder.build("Chan", "Tai Man", 3, 2, true, "E")).getMessage());
		// 51 babies is out of range.
		assertEquals("Please verify the value given for Number of Baby(ies) in This Pregnancy.",
				assertThrows(IllegalArgumentException.class, () -> BabyNameBuilder.build("Chan", "Tai Man", 1, 51, true, "E")).getMessage());
	}
}
