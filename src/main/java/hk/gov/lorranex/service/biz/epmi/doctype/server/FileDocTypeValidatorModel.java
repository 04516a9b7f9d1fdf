/*
 * Supplies the shared validator with its document-type table on the server. The table is parsed
 * once, when the class loads, into the static map inherited from AbstractDocTypeValidatorModel.
 * Any problem during loading only sets a flag. getProperty then checks that flag and the map on
 * every call, and turns a failed or empty load into a DocTypeValidatorException.
 */
package hk.gov.lorranex.service.biz.epmi.doctype.server;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceConstant;
import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;
import hk.gov.lorranex.service.biz.epmi.doctype.shared.AbstractDocTypeValidatorModel;
import hk.gov.lorranex.service.biz.epmi.doctype.shared.DocTypeValidatorException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Implement server-side document type validator model.
 * 
 */
class FileDocTypeValidatorModel extends AbstractDocTypeValidatorModel {
	
	private static boolean isFailToLoadProperty = false;
	
	// Load property in memory at one time only.
	static {
		InputStream fis = null;
		BufferedReader br = null;
		map = new HashMap<String, String[]>();

		try {
			// 1. Read byte stream and prepare property in memory.
			fis = FileDocTypeValidatorModel.class.getResourceAsStream("Property.conf");
			br = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
			String content = null;
			// A stream that reports zero bytes, or more than MAX_SIZE_OF_CONF_FILE, counts as a
			// failed load. A missing resource fails one step earlier, because building the reader
			// on a null stream throws.
			if (fis.available() > 0 && fis.available() <= PmiServiceConstant.MAX_SIZE_OF_CONF_FILE) {
				// Only the first line is read, so the whole encoded table must sit on one line.
				// Record breaks appear only after reversing and conversion.
				content = br.readLine();
				
				// 2. Check.
				if(content == null){
					throw new Exception();
				}
				content = new StringBuffer(content).reverse().toString();
				content = PmiServiceUtil.getHexToString(content).trim();
				
				// 3. Put each record into map.
				String record[] = content.split("\n");
				for (int i = 0; i < record.length; i++) {
					String value[] = record[i].split("\\|");
					if (!value[0].equals("")) {
						map.put(value[0],
								new String[] { value[1], value[2],
										value[3], value[4], value[5], value[6] });
					}
				}
			} else {
				throw new Exception();
			}
			
		} catch (Exception e) {
			isFailToLoadProperty = true;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					isFailToLoadProperty = true;
				}

			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					isFailToLoadProperty = true;
				}

			}
		}

	}

	@Override
	protected HashMap<String, String[]> getProperty(String sysMsgLang) throws DocTypeValidatorException {
		// An empty table is reported exactly like a failed load, with message
		// DOC_TYPE_VALIDATOR_MSG_8 and an empty error field.
		if (isFailToLoadProperty || map == null || map.isEmpty()) {
			throw new DocTypeValidatorException("", SystemMessage.getSysMsgDescription("DOC_TYPE_VALIDATOR_MSG_8", sysMsgLang));
		} else {
			return map;
		}
	}

}
