/*
 * Checked exception for document-type validation. Along with its message, it carries the name of
 * the input field that failed, such as HKID, DOC_TYPE or DOC_NO.
 */
package hk.gov.lorranex.service.biz.epmi.doctype.shared;

import java.io.Serializable;

/**
 * When an exception occurs in the document type validator module.
 * 
 */
public class DocTypeValidatorException extends Exception implements Serializable{

	private static final long serialVersionUID = -6085163442974463380L;
	
	/**
	 * Null when no field is given. The property models pass an empty string when the table itself
	 * cannot be loaded.
	 */
	private String errorField = null;
	
	DocTypeValidatorException(){
		super();
	}
	
	public DocTypeValidatorException(String errorField){
		super();
		this.errorField = errorField;
	}

	public DocTypeValidatorException(String errorField, String errMsg) {
		super(errMsg);
		this.errorField = errorField;
	}

	public DocTypeValidatorException(String errorField, String message, Throwable cause) {
		super(message, cause);
		this.errorField = errorField;
	}
	
	public String getErrorField(){
		return errorField;
	}
	
}
