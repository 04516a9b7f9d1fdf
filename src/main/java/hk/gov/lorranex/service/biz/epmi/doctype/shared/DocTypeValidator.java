package hk.gov.lorranex.service.biz.epmi.doctype.shared;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceConstant;
import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Base class for document type validation.
 * 
 */
public abstract class DocTypeValidator {
	
	/**
	 * Fixed version string reported by getVersion.
	 */
	private static String version = PmiServiceConstant.VERSION;
	
	public static String getVersion(){
		return version;
	}
	
	/**
	 * The model decides where the document type records come from; subclasses supply it.
	 */
	private AbstractDocTypeValidatorModel docTypeModel = null;
	
	public DocTypeValidator(AbstractDocTypeValidatorModel docTypeModel){
		this.docTypeModel = docTypeModel;
	}
	
	/**
	 * Get document type full description.
	 * 
	 * @param docType specify document type.
	 * @param sysMsgLang specify the language of returning system message.
	 * @return document type full description.
	 * @throws IllegalArgumentException
	 * @throws DocTypeValidatorException
	 * @throws SystemExpiryException
	 */
	public String getDocTypeFullDesc(String docType, String sysMsgLang) throws DocTypeValidatorException, SystemExpiryException{
		
		// 0. Check whether the system expiry.
		PmiServiceUtil.checkSystemExpiry(sysMsgLang);
		
		return docTypeModel.getDocTypeFullDesc(docType, sysMsgLang);
		
	}
	
	/**
	 * Get issue country of document type.
	 * 
	 * @param docType specify document type.
	 * @param sysMsgLang specify the language of returning system message.
	 * @return the issue country of document type.
	 * @throws IllegalArgumentException
	 * @throws DocTypeValidatorException
	 * @throws SystemExpiryException
	 */
	public String getIssueCountry(String docType, String sysMsgLang)  throws DocTypeValidatorException, SystemExpiryException{
		
		// 0. Check whether the system expiry.
		PmiServiceUtil.checkSystemExpiry(sysMsgLang);
		
		return docTypeModel.getIssueCountry(docType, sysMsgLang);
		
	}
	
	/**
	 * Get the indicator whether the document type requires        
	 * HKIC Number on same registration/creation.
	 * 
	 * @param docType specify document type.
	 * @param sysMsgLang specify the language of returning system message.
	 * @return "Y" or "N" for indicator, "Y" means it requires HKIC Number on same request, and "N" not.
	 * @throws IllegalArgumentException
	 * @throws DocTypeValidatorException
	 * @throws SystemExpiryException
	 */
	public String getWithHkic(String docType, String sysMsgLang) throws DocTypeValidatorException, SystemExpiryException{
		
		// 0. Check whether the system expiry.
		PmiServiceUtil.checkSystemExpiry(sysMsgLang);
		
		return docTypeModel.getWithHkic(docType, sysMsgLang);
		
	}
	
	/**
	 * Get the indicator whether the document type requires     
	 * document number.
	 * 
	 * @param docType specify document type.
	 * @param sysMsgLang specify the language of returning system message.
	 * @return "Y" or "N" for indicator, "Y" means it requires document number, and "N" not.
	 * @throws IllegalArgumentException
	 * @throws DocTypeValidatorException
	 * @throws SystemExpiryException
	 */
	public String getWithDocNo(String docType, String sysMsgLang)  throws DocTypeValidatorException, SystemExpiryException{
		
		// 0. Check whether the system expiry.
		PmiServiceUtil.checkSystemExpiry(sysMsgLang);
		
		// The validate path checks expiry twice: here and again inside the model.
		return docTypeModel.getWithDocNo(docType, sysMsgLang);
		
	}
	
	/**
	 * Validate document type against other identifier values.
	 * 
	 * @param hkid specifies the HKID number.
	 * @param docType specifies the document type code.
	 * @param docNo specifies the document number.
	 * @param sysMsgLang specify the language of returning system message.
	 * @return true if input values are valid, otherwise a DocTypeValidatorException is thrown.
	 * @throws IllegalArgumentException
	 * @throws DocTypeValidatorException
	 * @throws SystemExpiryException
	 */
	public boolean validate(String hkid, String docType, String docNo, String sysMsgLang) throws IllegalArgumentException, DocTypeValidatorException, SystemExpiryException{
		
		// 0. Check whether the system expiry.
		PmiServiceUtil.checkSystemExpiry(sysMsgLang);
		
		return docTypeModel.validate(hkid, docType, docNo, sysMsgLang);
		
	}
	
	/**
	 * To get the document type list, which in the form of hashmap, 
	 * where key is the document type code and value is the description.
	 * 
	 * @param sysMsgLang specify the language of returning system message; "C" returns Chinese descriptions.
	 * @return the document type code and their description in the form of hashmap.
	 * @throws DocTypeValidatorException
	 * @throws SystemExpiryException
	 */
	public HashMap<String, String> getDocTypeList(String sysMsgLang) throws DocTypeValidatorException, SystemExpiryException{
		
		// 0. Check whether the system expiry.
		PmiServiceUtil.checkSystemExpiry(sysMsgLang);
		 
		// Prepare the document type list.
		HashMap<String, String> docTypeList = new HashMap<String, String>();
		 
		// Prepare the document type property.
		 Set<Map.Entry<String, String[]>> set = docTypeModel.getProperty(sysMsgLang).entrySet();
		 
		 // Merge the document type.
		 for(Map.Entry<String, String[]> docTypePair: set){
			 String docTypeDesc = "";
			 if(sysMsgLang != null && sysMsgLang.equalsIgnoreCase("C")){
				 docTypeDesc = docTypePair.getValue()[1];
			 } else{
				 docTypeDesc = docTypePair.getValue()[0];
			 }
			 docTypeList.put(docTypePair.getKey(), docTypeDesc);
		 }
		
		 return docTypeList;
		 
	}
	
}
