/*
 * Checked exception that CheckDigit throws when an HKID's length or character pattern is rejected
 * before any check digit is computed.
 */
package hk.gov.lorranex.service.biz.epmi.hkid;

public class InvalidHkidFormatException extends Exception {

	private static final long serialVersionUID = 7530500436248746952L;

	public InvalidHkidFormatException() {
		super();
	}

	public InvalidHkidFormatException(String errMsg) {
		super(errMsg);
	}

	public InvalidHkidFormatException(String message, Throwable cause) {
		super(message, cause);
	}
}
