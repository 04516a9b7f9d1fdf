/*
 * Checked exception that isValidHkid throws when the final character differs from the check digit
 * computed from the preceding characters.
 */
package hk.gov.lorranex.service.biz.epmi.hkid;

public class InvalidHkidCheckDigitException extends Exception {

	private static final long serialVersionUID = 7530500436248746952L;

	public InvalidHkidCheckDigitException() {
		super();
	}

	public InvalidHkidCheckDigitException(String errMsg) {
		super(errMsg);
	}

	public InvalidHkidCheckDigitException(String message, Throwable cause) {
		super(message, cause);
	}
}
