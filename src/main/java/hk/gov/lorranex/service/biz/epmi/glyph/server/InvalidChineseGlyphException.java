/*
 * Checked exception that ChineseUnicodeMappingDataModel.getProperty throws when the mapping table
 * failed to load or is empty.
 */
package hk.gov.lorranex.service.biz.epmi.glyph.server;

public class InvalidChineseGlyphException extends Exception {

	private static final long serialVersionUID = 6129686270545179163L;

	public InvalidChineseGlyphException() {
		super();
	}

	public InvalidChineseGlyphException(String errMsg) {
		super(errMsg);
	}

	public InvalidChineseGlyphException(String message, Throwable cause) {
		super(message, cause);
	}
}
