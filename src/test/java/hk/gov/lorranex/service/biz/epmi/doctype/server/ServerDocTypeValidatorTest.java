/*
 * Checks ServerDocTypeValidator's lookups over the shipped document types, and its validate rules
 * for which of HKID and document number each type needs. A lookup gives the description, issuing
 * country and Y/N flags for a code. validate returns true, or throws DocTypeValidatorException
 * naming the field at fault (DOC_TYPE, HKID or DOC_NO) with its message in the language given. The
 * static expiry mock is opened before and closed after each test.
 */
package hk.gov.lorranex.service.biz.epmi.doctype.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryChecker;
import hk.gov.lorranex.service.biz.epmi.doctype.shared.DocTypeValidatorException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

public class ServerDocTypeValidatorTest {

	private MockedStatic<SystemExpiryChecker> expiry;

	/**
	 * JUnit builds a new test instance for each test method, so every test gets its own validator.
	 */
	private final ServerDocTypeValidator validator = new ServerDocTypeValidator();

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
	public void listsAndDescribesTheShippedDocumentTypes() throws Exception {
		assertEquals(4, validator.getDocTypeList("E").size());
		assertEquals("Birth Certificate", validator.getDocTypeList("E").get("BC"));
		assertEquals("護照", validator.getDocTypeList("C").get("PASS"));
		assertEquals("Hong Kong Birth Certificate", validator.getDocTypeFullDesc("BC", "E"));
		assertEquals("CHN", validator.getIssueCountry("OW", "E"));
		// ID needs an HKID and no document number, a rule that validate enforces below.
		assertEquals("Y", validator.getWithHkic("ID", "E"));
		assertEquals("N", validator.getWithDocNo("ID", "E"));
	}

	@Test
	public void rejectsAnUnknownCodeInEachLookup() {
		// Each of the four lookups reports an unknown code the same way, with field DOC_TYPE.
		for (ThrowingRunnable lookup : new ThrowingRunnable[] {() -> validator.getDocTypeFullDesc("XX", "E"),
				() -> validator.getIssueCountry("XX", "E"), () -> validator.getWithHkic("XX", "E"), () -> validator.getWithDocNo("XX", "E")}) {
			DocTypeValidatorException e = assertThrows(DocTypeValidatorException.class, lookup);
			assertEquals("DOC_TYPE", e.getErrorField());
			assertEquals("The \"XX\" is not a recognised Document Type.", e.getMessage());
		}
	}

	@Test
	public void acceptsEachGoodCombination() throws Exception {
		// Surrounding spaces and lower case are accepted in both the HKID and the type, and a null
		// document number counts as absent for ID.
		assertTrue(validator.validate(" a1234563 ", "id", null, "E"));
		// BC takes only a document number, while OW takes both.
		assertTrue(validator.validate("", "BC", "12345", "E"));
		assertTrue(validator.validate("A1234563", "OW", "X123", "E"));
	}

	@Test
	public void rejectsAMissingOrUnknownDocumentType() {
		// A blank type counts as missing, not as unknown.
		assertRejected("DOC_TYPE", "Please enter a value for Document Type.", "A1234563", " ", "");
		// The unknown code is shown upper-cased in the message.
		assertRejected("DOC_TYPE", "The \"XX\" is not a recognised Document Type.", "A1234563", "xx", "");
		assertEquals("請輸入身份證明文件類別。",
				assertThrows(DocTypeValidatorException.class, () -> validator.validate("", "", "", "C")).getMessage());
	}

	@Test
	public void rejectsWrongHkidAndDocumentNumberCombinations() {
		assertRejected("HKID", "Please enter the HKID.", "", "OW", "X123");
		// The doubled full stop comes from the field name Document No. ending the sentence.
		assertRejected("DOC_NO", "Please enter the Document No..", "A1234563", "OW", "");
		// When both values are missing, the error is put on the HKID field.
		assertRejected("HKID", "For this Document Type, you must enter the corresponding HKID and Document No..", "", "OW", "");
		assertRejected("HKID", "For this Document Type, you must only enter the HKID.", "", "ID", "");
		assertRejected("DOC_NO", "For this Document Type, you must only enter the HKID.", "A1234563", "ID", "X123");
		assertRejected("HKID", "For this Document Type, you must only enter the Document No..", "A1234563", "BC", "12345");
		assertRejected("DOC_NO", "For this Document Type, you must only enter the Document No..", "", "BC", "");
	}

	@Test
	public void rejectsPunctuationInTheDocumentNumber() {
		// A hyphen in the number is refused as punctuation.
		assertRejected("DOC_NO", "The value for Document No. may not contain [space] or punctuation symbols.", "", "BC", "123-45");
	}

	/**
	 * Runs validate in English and checks both the field and the message of the thrown exception.
	 */
	private void assertRejected(String field, String message, String hkid, String docType, String docNo) {
		DocTypeValidatorException e = assertThrows(DocTypeValidatorException.class, () -> validator.validate(hkid, docType, docNo, "E"));
		assertEquals(field, e.getErrorField());
		assertEquals(message, e.getMessage());
	}
}
