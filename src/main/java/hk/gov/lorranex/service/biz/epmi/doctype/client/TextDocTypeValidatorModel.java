/*
 * Supplies the shared validator with its document-type table on the client, read from a text
 * resource compiled into a GWT bundle. Each getProperty call reads and parses the text again: it
 * reverses the text, converts it with PmiServiceUtil.getHexToString, and splits it into
 * pipe-separated records keyed by their first field.
 */
package hk.gov.lorranex.service.biz.epmi.doctype.client;

import com.google.gwt.core.client.GWT;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;
import hk.gov.lorranex.service.biz.epmi.doctype.shared.AbstractDocTypeValidatorModel;
import hk.gov.lorranex.service.biz.epmi.doctype.shared.DocTypeValidatorException;

import java.util.HashMap;

/**
 * Implement client-side document type validator model.
 * 
 */
class TextDocTypeValidatorModel extends AbstractDocTypeValidatorModel {
	
	private DocTypeSpec resources = GWT.create(DocTypeSpec.class);
	
	@Override
	protected HashMap<String, String[]> getProperty(String sysMsgLang)  throws DocTypeValidatorException {
		
		// 1. Prepare property.
		HashMap<String, String[]> map = new HashMap<String, String[]>();
		try {
			String content = resources.property().getText();
			
			// 2. Check.
			if(content == null){
				throw new Exception();
			}
			content = reverseText(content);
			content = PmiServiceUtil.getHexToString(content).trim();
			
			// 3. Put each record into map.
			String record[] = content.split("\n");
			for(int i = 0; i < record.length; i++){
				String value[] = record[i].split("\\|");
				// Rows whose first field is empty, such as a blank trailing line, are skipped. A
				// kept row needs at least seven fields, or the indexing throws and the catch
				// reports it.
				if(!value[0].equals("")){
					map.put(value[0], new String[] {value[1], value[2], value[3], value[4], value[5], value[6]});
				}
			}
			
		} catch(Exception e) {
			// Any failure, whether null text, a failed conversion or a short row, becomes this one
			// exception with an empty error field.
			throw new DocTypeValidatorException("", SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_8", sysMsgLang));
		} 
		
		return map;
		
	}
	
	/**
	 * Walks the characters from last to first, so "abc" becomes "cba".
	 */
	private final String reverseText(String input) {
		StringBuilder builder = new StringBuilder(input.length());
		char[] chars = input.toCharArray();
		for (int i = chars.length - 1; i >= 0; i--) {
			builder.append(chars[i]);
		}
		return builder.toString();
	}
	
}
