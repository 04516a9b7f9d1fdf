/*
 * Checks message lookup by key and language, and the refusal of a call once the release has
 * expired.
 */
package hk.gov.lorranex.service.biz.epmi.common.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import hk.gov.lorranex.service.biz.epmi.hkid.CheckDigit;

import org.junit.Test;

public class SystemMessageTest {

	@Test
	public void givesEnglishOrChinese() {
		assertEquals("Please enter a Date.", SystemMessage.getSysMsgDescription("DATE_EXACT_VALIDATOR_MSG_4", "E"));
		// A lower-case c selects Chinese, and a null language falls back to English.
		assertEquals("請輸入日期。", SystemMessage.getSysMsgDescription("DATE_EXACT_VALIDATOR_MSG_4", "c"));
		assertEquals("Please enter a Date.", SystemMessage.getSysMsgDescription("DATE_EXACT_VALIDATOR_MSG_4", null));
		assertEquals("", SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_2", "E"));
	}

	@Test
	public void expiredReleaseRefusesEveryCall() {
		// There is no static mock here, so the real SystemExpiryChecker decides: this passes only
		// when the current time is on or after its EXPIRY_DATE.
		assertEquals("Application has timed-out.",
				assertThrows(SystemExpiryException.class, () -> new CheckDigit().isValidHkid("A1234563", "E")).getMessage());
		assertEquals("系統已過期。",
				assertThrows(SystemExpiryException.class, () -> new CheckDigit().isValidHkid("A1234563", "C")).getMessage());
	}
}
