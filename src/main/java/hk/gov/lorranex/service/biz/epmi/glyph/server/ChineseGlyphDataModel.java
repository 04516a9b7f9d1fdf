package hk.gov.lorranex.service.biz.epmi.glyph.server;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceConstant;
import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * 
 *
 * This model loads the Glyph property file to memory and 
 * call getProperty() which use by other utility class.<br/><br/>
 *
 */
class ChineseGlyphDataModel {
	/**
	 * A map with the glyph image id as key and the character Unicode and Base64 encoded image as the value.
	 */
	private static HashMap<String, String[]> map = null;
	/**
	 * Once set by any failure in the loader it is never cleared, so getProperty() keeps throwing
	 * for the life of the class even if part of the map was filled.
	 */
	private static boolean isFailToLoadProperty = false;
	
	/**
	 * To load property file once only, all properties are store in memory after loading first time<br/><br/>
	 */
	static {
		InputStream is = null;
		BufferedReader br = null;
		map = new HashMap<String, String[]>();
		try {
			is = ChineseGlyphDataModel.class.getResourceAsStream("Glyph.conf");
			br = new BufferedReader(new InputStreamReader(is, "UTF-8"));

			String line = null;
			// Accepts only a stream reporting between 1 byte and 3145728 bytes (3 MB) as
			// available; an empty or larger resource is treated as a load failure.
			if (is.available() > 0 && is.available() <= PmiServiceConstant.MAX_SIZE_OF_CONF_FILE) {
				// The maximum size is 3 MB
			} else {
				throw new Exception();
			}
			
			// 1st line is the full byte array which content all key value with HEX format.
			line = br.readLine();
			
			// An empty resource leaves the map empty, which getProperty() also reports as a
			// failure.
			if (line == null) {
				throw new Exception();
			}
			
			// Reverse the line and convert it from HEX to String format.
			String propFileWithCr = PmiServiceUtil.getHexToString(new StringBuffer(line).reverse().toString()).trim();

			// Each decoded record is "id|unicode|base64"; a record with fewer than three fields
			// raises an index error, which aborts the whole load and marks it failed.
			String[] records = propFileWithCr.split("\n");
			String[] fields = null;
			for (int i = 0; i < records.length; i++) {
				fields = records[i].split("\\|");
				// Records with an empty id are skipped, and a repeated id overwrites the earlier
				// record.
				if (!fields[0].equals("")) {
					// fields[0] is the glyph image id
					// fields[1] is the Unicode of the character
					// fields[2] is the Base64 images
					map.put(fields[0], new String[] { fields[1], fields[2] });
				}
			}
		} catch (Exception e) {
			// Any failure, including a missing resource (null stream), only sets the flag; the
			// error surfaces later as GLYPH_CHECKER_MSG_3 from getProperty().
			ChineseGlyphDataModel.isFailToLoadProperty = true;
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				ChineseGlyphDataModel.isFailToLoadProperty = true;
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				ChineseGlyphDataModel.isFailToLoadProperty = true;
			}
		}
	}
	
	/**
	 * Returns the shared map itself, so callers must treat it as read-only.
	 */
	protected static HashMap<String, String[]> getProperty(String sysMsgLang)throws InvalidChineseGlyphException {
		if (ChineseGlyphDataModel.isFailToLoadProperty || map == null || map.isEmpty()) {
			throw new InvalidChineseGlyphException(SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_3",sysMsgLang));
		}
		return map;
	}

}
