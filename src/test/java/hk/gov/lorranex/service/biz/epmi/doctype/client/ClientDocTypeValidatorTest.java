package hk.gov.lorranex.service.biz.epmi.doctype.client;

import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;

import com.google.gwt.junit.client.GWTTestCase;

/**
 * Runs in GWT, which has no static mock: it reads the bundled records through the model, from
 * behind the expiry check, and shows the validator refused by the check in force.
 */
public class ClientDocTypeValidatorTest extends GWTTestCase {

	@Override
	public String getModuleName() {
		return "hk.gov.lorranex.service.biz.epmi.Epmi";
	}

	/**
	 * Reading through the model avoids the expiry check. Each language holds 4 records.
	 */
	public void testReadsTheBundledRecords() throws Exception {
		TextDocTypeValidatorModel model = new TextDocTypeValidatorModel();
		assertEquals(4, model.getProperty("E").size());
		assertEquals("護照", model.getProperty("C").get("PASS")[1]);
		assertEquals("Hong Kong Birth Certificate", model.getDocTypeFullDesc("BC", "E"));
	}

	/**
	 * GWT cannot pin the check, so this passes only once the real expiry date has passed. fail()
	 * throws an AssertionFailedError, which the catch does not swallow.
	 */
	public void testValidateIsRefusedByTheExpiryCheck() throws Exception {
		try {
			new ClientDocTypeValidator().validate("A1234563", "ID", "", "E");
			fail("the expired release must refuse the call");
		} catch (SystemExpiryException e) {
			assertEquals("Application has timed-out.", e.getMessage());
		}
	}
}
