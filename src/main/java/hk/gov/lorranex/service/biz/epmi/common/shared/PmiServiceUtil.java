package hk.gov.lorranex.service.biz.epmi.common.shared;

import java.io.UnsupportedEncodingException;

public class PmiServiceUtil 
{
	public static String getStrOrEmpty(String s)
	{
		return (s != null)? s : "";
	}
	
	/**
	 * Null and "" are both rejected with the caller's message. Whitespace-only strings pass.
	 */
	public static String checkEmptyStr(String str, String errorMsg) throws IllegalArgumentException
	{
		String inputStr =  PmiServiceUtil.getStrOrEmpty(str);
		if(inputStr.isEmpty())
		{
	    	throw new IllegalArgumentException(errorMsg);
		}
		return inputStr;
	}
	
	/*
	 * Convert String to UTF32 format, and the string of AA needs to be converted (i.e. A's unicode is 0041, A-umlaut's unicode is 00C4,
	 * to determine the two A (AA) are really upper case A (not A-umlaut) using UTF32 to transform the string to exactly as unicode 
	 */
	public static String toUnicode(String s, String sysMsgLang) throws IllegalArgumentException 
	{
 		try{ 
 			byte[] raw = s.getBytes( "UTF-32" ); 
			char[] kDigits = {
					'0', '1', '2', '3', '4', '5', '6', '7',
					'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' }; 
			char[] hex = new char[raw.length << 1];
			for ( int i = 0, offset = 0; i < raw.length; ++i ) { 
				// Maps a signed byte to 0..255 so it can index the hex digit table.
				int value = (raw[ i ] + 256) % 256; 
				int highIndex = value >> 4; 
				int lowIndex = value & 0x0f; 
				hex[offset + 0] = kDigits[ highIndex ]; 
				hex[offset + 1] = kDigits[ lowIndex ]; 
				offset = offset + 2;
			} 
			return String.valueOf(hex);
		}catch ( UnsupportedEncodingException e ){ 
			throw new IllegalArgumentException(SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_3",sysMsgLang)); 
		}
	}
	
	/**
	 * Inverse of a hex dump: each pair of hex digits becomes one byte, decoded as UTF-8. An odd
	 * trailing digit is ignored, and a non-hex pair throws NumberFormatException.
	 */
	public static String getHexToString(String strValue) throws Exception
	{  
		String strHex, strReturn;
		int intCounts = strValue.length()/2;
		strReturn = "";
		strHex = "";
		int intHex = 0;
		byte[] byteData = new byte[intCounts];
		try {
			for(int intI = 0; intI < intCounts; intI++) {
				strHex = strValue.substring(0, 2);
				strValue = strValue.substring(2);
				
				intHex = Integer.parseInt(strHex, 16);
				// Folds values above 128 into the signed byte range. The (byte) cast alone would
				// give the same result.
				if(intHex > 128)	intHex = intHex - 256;
				byteData[intI] = (byte) intHex;
			}
			strReturn = new String(byteData,"UTF-8");
		} catch (Exception ex) {
			throw ex;
		}
		return strReturn;
	}	
	
	/**
	 * Check if system expired.
	 * @throws SystemExpiryException
	 */
    public static void checkSystemExpiry(String sysMsgLang)
    	throws SystemExpiryException
	{
	    // Every public entry point calls this first, so an expired system fails before any input
	    // is validated.
	    if (SystemExpiryChecker.isExpiry()){
	    	throw new SystemExpiryException(hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage.getSysMsgDescription("COMMON_MSG_1",sysMsgLang));
	    }
	}

}
