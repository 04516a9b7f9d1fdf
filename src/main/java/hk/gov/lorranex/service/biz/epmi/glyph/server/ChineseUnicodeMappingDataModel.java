/*
 * Loads a key-to-value string table once, when the class is loaded, from the CompToUnicode.conf
 * resource beside this class, and hands it out through getProperty. The resource's first line is
 * reversed, passed through PmiServiceUtil.getHexToString, then split into key|value lines. A
 * failure while loading or closing sets a shared flag, and from then on getProperty throws instead
 * of returning the table.
 */
package hk.gov.lorranex.service.biz.epmi.glyph.server;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceConstant;
import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

class ChineseUnicodeMappingDataModel
{
	/**
	 * Shared by all callers; getProperty returns this same instance, so a change made by one
	 * caller is seen by every other.
	 */
	static private HashMap<String,String> map = null;
	/**
	 * Once set, this stays true; entries parsed before a failure stay in the map but are never
	 * returned.
	 */
	static private boolean isFailToLoadProperty = false;

	static {
		InputStream is = null;
		BufferedReader br = null;
		map = new HashMap<String,String>();
		try {
			is = ChineseUnicodeMappingDataModel.class.getResourceAsStream("CompToUnicode.conf");
			br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String [] keyValStr = null;
			// Reject an empty resource or one reporting more than 3,145,728 bytes (3 MB)
			// before any parsing.
			if(is.available()<=0||is.available()>PmiServiceConstant.MAX_SIZE_OF_CONF_FILE)
			{
				throw new Exception();
			}
			else
			{
				// Only the first line is read, because line breaks appear only after decoding.
				String temp=br.readLine();
				if (temp==null){
					throw new Exception();
				} else {
					temp = new StringBuffer(temp).reverse().toString();
					temp = PmiServiceUtil.getHexToString(temp);
	                temp = temp.trim();
	                keyValStr = temp.split("\n");
				}
			}
			for (int g = 0; g < keyValStr.length; g++)
			{
				String [] keyValue = null;
				// A line without '|' throws on keyValue[1] and fails the whole load; blank lines
				// have an empty key and are skipped; for a duplicate key the later line wins.
				keyValue = keyValStr[g].split("\\|");
				if(!keyValue[0].equals(""))
				map.put(keyValue[0], keyValue[1]);
			}
		} catch (Exception ex) {
			isFailToLoadProperty = true;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					isFailToLoadProperty = true;
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					isFailToLoadProperty = true;
				}
			}
		}
	}

	protected static HashMap<String,String> getProperty(String sysMsgLang) throws InvalidChineseGlyphException {
		if (isFailToLoadProperty==false && map!=null && !map.isEmpty()) {
			return map;
		}else {
			// sysMsgLang only selects the message text.
			throw new InvalidChineseGlyphException(SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_3", sysMsgLang));
		}
	}

}
