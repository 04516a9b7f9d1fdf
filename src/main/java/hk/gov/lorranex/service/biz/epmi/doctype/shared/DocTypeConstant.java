package hk.gov.lorranex.service.biz.epmi.doctype.shared;

/**
 * Global constant for document type validator.
 * 
 */
public class DocTypeConstant {
	
	/**
	 * Field names carried by DocTypeValidatorException to identify the failing input.
	 */
	public final static String HKID = "HKID";
	public final static String DOC_TYPE = "DOC_TYPE";
	public final static String DOC_NO = "DOC_NO";
	
}
