package hk.gov.lorranex.service.biz.epmi.glyph.server;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * ChineseGlyphIllustrator checks whether a Chinese text has glyph images. <br/><br/>
 * 
 * The users' input may be surrogate character which it will be mapped into normal character before check the 
 * matching in the Glyph name.
 *
 */

public class ChineseGlyphIllustrator {
	
	/**
	 * Returns true as soon as any character of the text has at least one glyph image; the text
	 * must be 1 to 20 code points long.
	 */
	public boolean hasGlyphImagesByFullText(String chineseText, String sysMsgLang) throws Exception, SystemExpiryException, InvalidChineseGlyphException {
		try {
			// Check expiry before performing all operations
			PmiServiceUtil.checkSystemExpiry(sysMsgLang);

			// Defensive coding, checking whether the input parameter is not
			// empty
			if (chineseText == null || chineseText.codePointCount(0, chineseText.length()) == 0) {
				// If the input text is empty, throw an exception
				throw new InvalidChineseGlyphException(SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_1", sysMsgLang));
			}	
			
			// No more than 20 characters.
			if (chineseText.codePointCount(0, chineseText.length()) > 20) {
				throw new InvalidChineseGlyphException(SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_2", sysMsgLang));
			}
			
			String[] chars = this.splitCodePoints(chineseText);
			
			for (String character : chars) {
				// Each character is first converted to its Unicode form, then mapped through the
				// surrogate mapping table before matching.
				character = lookupUnicode(PmiServiceUtil.toUnicode(character, sysMsgLang), sysMsgLang);
				if (countMatchingEntries(character, sysMsgLang) > 0) {
					return true;
				}
			}
		} catch (Exception e){
			throw e;
		}		
		return false;
	}
	
	/**
	 * If it match, increase count + 1
	 * 
	 * @param character
	 * @param sysMsgLang
	 * @return int of matching number
	 * @throws Exception
	 */
	private final int countMatchingEntries(String character, String sysMsgLang) throws Exception {
		int count = 0;
		// Scans every glyph record, so the cost grows with the size of the glyph file for each
		// character checked.
		Set<Entry<String,String[]>> m = ChineseGlyphDataModel.getProperty(sysMsgLang).entrySet();
		for (Entry<String, String[]> entry : m) {
			if (entry.getValue()[0].equals(character)) {
				count += 1;
			}
		}
		return count;
	}
	
	/**
	 * Returns the mapped value for an exact key match, or the input unchanged when there is none.
	 */
	private final String lookupUnicode(String unicode, String sysMsgLang) throws Exception {
		String key = unicode;
		Map<String, String> map = ChineseUnicodeMappingDataModel.getProperty(sysMsgLang);
		for (Entry<String, String> entry : map.entrySet()) {
			if (unicode.equals(entry.getKey())) {
				key = entry.getValue();
				break;
			}
		}
		return key;
	}
	
	/**
	 * Split the input into characters, keeping a surrogate pair together as one character
	 * 
	 * @param chiName User inputted Chinese string
	 * @return String array of each Chinese character which consider that it may be surrogate pair
	 * @throws Exception
	 * @throws InvalidChineseGlyphException 
	 */
	private final String[] splitCodePoints(String chiName) throws Exception, InvalidChineseGlyphException {
		// The array is sized by code points, so a surrogate pair fills one slot, e.g. a high-low
		// pair plus one plain char gives 2 entries.
		String[] chars = new String[chiName.codePointCount(0, chiName.length())];
		char[] chiNameChars = chiName.toCharArray();
		int codePointLen = 0;
		int currentCodePoint = 0;
		int nextCodePoint = 0;
		while (currentCodePoint < chiName.length()) {
			// Check whether it is surrogate pair
			if (Character.isHighSurrogate(chiNameChars[currentCodePoint++])) {
				nextCodePoint = currentCodePoint;
				if (nextCodePoint < chiName.length() && Character.isLowSurrogate(chiNameChars[nextCodePoint])) {
					nextCodePoint = nextCodePoint + 1;
					chars[codePointLen] = Character.toString(chiNameChars[nextCodePoint - 2]).concat(Character.toString(chiNameChars[nextCodePoint - 1]));
				} else {
					// A lone high surrogate with no low surrogate after it becomes a one-char
					// entry of its own.
					chars[codePointLen] = Character.toString(chiNameChars[nextCodePoint - 1]);
				}
				currentCodePoint = nextCodePoint; 
			} else {
				chars[codePointLen] = Character.toString(chiNameChars[currentCodePoint - 1]);
			}
			codePointLen += 1;
		}
		return chars;
	}
	
}
