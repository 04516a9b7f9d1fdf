package hk.gov.lorranex.service.biz.epmi.doctype.shared;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;

import java.util.HashMap;

/**
 * Abstract class for validate document type validator model.
 * 
 */
public abstract class AbstractDocTypeValidatorModel {
	
	/**
	 * Shared by all subclasses and instances; every public method overwrites it with the result of
	 * getProperty.
	 */
	protected static HashMap<String, String[]> map = null;
	
	/**
	 * The record layout is English description, Chinese description, full description, issue
	 * country, HKIC flag, document number flag, at indexes 0 to 5.
	 */
	public String getDocTypeFullDesc(String docType, String sysMsgLang) throws IllegalArgumentException, DocTypeValidatorException{
		
		// 1. Prepare document type.
		String inputDocType = PmiServiceUtil.checkEmptyStr(docType, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_1", sysMsgLang));
		
		// 2. Prepare property.
		map = getProperty(sysMsgLang);
		
		// 3. Get the full description of the document type.
		String value[] = map.get(inputDocType);
		if(value == null){
			throw new DocTypeValidatorException(DocTypeConstant.DOC_TYPE, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_4", sysMsgLang).replace("%s", inputDocType));
		}
		return value[2];
		
	}
	
	public String getIssueCountry(String docType, String sysMsgLang) throws IllegalArgumentException, DocTypeValidatorException{
		
		// 1. Prepare document type.
		String inputDocType = PmiServiceUtil.checkEmptyStr(docType, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_1", sysMsgLang));
		
		// 2. Prepare property.
		map = getProperty(sysMsgLang);
		
		// 3. Get the issue country of the document type.
		String value[] = map.get(inputDocType);
		if(value == null){
			throw new DocTypeValidatorException(DocTypeConstant.DOC_TYPE, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_4", sysMsgLang).replace("%s", inputDocType));
		}
		return value[3];
		
	}
	
	public String getWithHkic(String docType, String sysMsgLang) throws IllegalArgumentException, DocTypeValidatorException{
		
		// 1. Prepare document type.
		String inputDocType = PmiServiceUtil.checkEmptyStr(docType, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_1", sysMsgLang));
		
		// 2. Prepare property.
		map = getProperty(sysMsgLang);
		
		// 3. Get the HKIC indicator of the document type.
		String value[] = map.get(inputDocType);
		if(value == null){
			throw new DocTypeValidatorException(DocTypeConstant.DOC_TYPE, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_4", sysMsgLang).replace("%s", inputDocType));
		}
		return value[4];
		
	}
	
	public String getWithDocNo(String docType, String sysMsgLang) throws IllegalArgumentException, DocTypeValidatorException{
		
		// 1. Prepare document type.
		String inputDocType = PmiServiceUtil.checkEmptyStr(docType, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_1", sysMsgLang));
		
		// 2. Prepare property.
		map = getProperty(sysMsgLang);
		
		// 3. Get the document number indicator of the document type.
		String value[] = map.get(inputDocType);
		if(value == null){
			throw new DocTypeValidatorException(DocTypeConstant.DOC_TYPE, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_4", sysMsgLang).replace("%s", inputDocType));
		}
		return value[5];
		
	}
	
	/**
	 * Returns true or throws; a false result is never returned. The field reported in the
	 * exception tells callers which input to correct.
	 */
	public boolean validate(String hkid, String docType, String docNo, String sysMsgLang) throws IllegalArgumentException, DocTypeValidatorException, SystemExpiryException{
		
		// 0. Check whether the system expiry.
		PmiServiceUtil.checkSystemExpiry(sysMsgLang);
		
		// I. Check whether the input document type, HKID and document number is empty.
		String inputDocType = docType;
		// Null inputs become empty strings so the presence checks below need no null handling.
		if(inputDocType == null){inputDocType = "";} else {inputDocType = inputDocType.trim();} 
		String inputHkid = hkid;
		if(inputHkid == null){inputHkid = "";} else {inputHkid = inputHkid.trim();}
		String inputDocNo = docNo;
		if(inputDocNo == null){inputDocNo = "";}  else {inputDocNo = inputDocNo.trim();}
		
		// II. Convert input document type, HKID and document number to upper case.
		inputDocType = inputDocType.toUpperCase();
		inputHkid = inputHkid.toUpperCase();
		inputDocNo = inputDocNo.toUpperCase();
		
		// III. Validate input document type.
		if(inputDocType.equals("")){
			throw new DocTypeValidatorException(DocTypeConstant.DOC_TYPE, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_1", sysMsgLang));
		}
		
		// IV. Prepare property.
		map = getProperty(sysMsgLang);
		
		// V. Check whether input document type in property. 
		if(!map.containsKey(inputDocType)){
			throw new DocTypeValidatorException(DocTypeConstant.DOC_TYPE, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_4", sysMsgLang).replace("%s", inputDocType));
		}
		
		// VI. Check for invalid parameter combinations against DOC_TYPE_CODE.REQUIRE_HKIC and HKID, DOC_TYPE_CODE.REQUIRE_DOC_NO and DOC_NO. 
		String value[] = map.get(inputDocType);
		String withHkic = value[4];
		String withDocNo = value[5];
		// An HKID or document number counts as present only when non-blank after trimming.
		boolean hkidResult = false;
		if(inputHkid.equals("")){hkidResult = false;} else{hkidResult = true;}
		boolean docNoResult = false;
		if(inputDocNo.equals("")){docNoResult = false;} else{docNoResult = true;}
		
		// When both are required and both missing, message 13 is raised against HKID first; the
		// document number checks are not reached.
		if(withHkic.equals("Y") && !hkidResult){
			if(withDocNo.equals("Y")){
				if(!docNoResult){
					throw new DocTypeValidatorException(DocTypeConstant.HKID, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_13", sysMsgLang));
				} else{
					throw new DocTypeValidatorException(DocTypeConstant.HKID, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_9", sysMsgLang));
				}
			} else {
				throw new DocTypeValidatorException(DocTypeConstant.HKID, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_12", sysMsgLang));
			}
		}
		
		// Flags other than "Y" or "N" skip both checks for that field.
		if(withHkic.equals("N") && hkidResult){
			throw new DocTypeValidatorException(DocTypeConstant.HKID, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_11", sysMsgLang));
		}
		
		if(withDocNo.equals("Y") && !docNoResult){
			if(withHkic.equals("Y")){
				if(!hkidResult){
					throw new DocTypeValidatorException(DocTypeConstant.DOC_NO, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_13", sysMsgLang));
				} else{
					throw new DocTypeValidatorException(DocTypeConstant.DOC_NO, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_10", sysMsgLang));
				}
			} else {
				throw new DocTypeValidatorException(DocTypeConstant.DOC_NO, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_11", sysMsgLang));
			}	
		}
		
		if(withDocNo.equals("N") && docNoResult){
			throw new DocTypeValidatorException(DocTypeConstant.DOC_NO, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_12", sysMsgLang));
		}
		
		// VII. Validate only English alphabet code and digit code.
		if(inputDocNo != null && !inputDocNo.equals("") && !inputDocNo.matches("^[a-zA-Z0-9]+$")){
			throw new DocTypeValidatorException(DocTypeConstant.DOC_NO, SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_3", sysMsgLang));
		}
		
		return true;
		
	}
	
	protected abstract HashMap<String, String[]> getProperty(String sysMsgLang) throws DocTypeValidatorException;
	
}
