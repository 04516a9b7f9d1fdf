package hk.gov.lorranex.service.biz.epmi.ehrno.server;

/**
 * Exception class to tell that the EHR No. is not in a valid format
 *  
 */
public class InvalidEhrNumberFormatException extends Exception{

	/**
	 * A fixed serial version keeps serialized instances compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Carries no fields of its own; the message is the text resolved for the caller's language.
	 */
	public InvalidEhrNumberFormatException() {
		super();
	}

	public InvalidEhrNumberFormatException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidEhrNumberFormatException(String message) {
		super(message);
	}

	public InvalidEhrNumberFormatException(Throwable cause) {
		super(cause);
	}

}
