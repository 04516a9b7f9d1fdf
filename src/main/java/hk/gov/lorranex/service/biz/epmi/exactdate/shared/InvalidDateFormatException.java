package hk.gov.lorranex.service.biz.epmi.exactdate.shared;

/**
 * Thrown when a date string is not a valid date of the expected exactness.
 */
public class InvalidDateFormatException extends Exception {

	private static final long serialVersionUID = -2867313929481045530L;

	public InvalidDateFormatException() {
		super();
	}

	public InvalidDateFormatException(String errMsg) {
		super(errMsg);
	}

	/**
	 * Keeps the underlying exception as the cause, so its stack trace survives alongside the
	 * user-facing message.
	 */
	public InvalidDateFormatException(String message, Throwable cause) {
		super(message, cause);
	}
}
