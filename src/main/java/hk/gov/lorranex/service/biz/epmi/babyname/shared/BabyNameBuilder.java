/*
 * Builds a provisional English name for a newborn from the mother's name. After the expiry check
 * it validates both names and the two counts, runs the names through EnglishNameValidator, then
 * returns a three-element array. Element 0 is the prefixed upper-case surname, element 1 is the
 * upper-case given name plus a suffix coded from the number of babies and the birth order, and
 * element 2 is any validator warning. Each invalid input ends in an IllegalArgumentException
 * carrying a localized or validator message.
 */
package hk.gov.lorranex.service.biz.epmi.babyname.shared;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceConstant;
import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;
import hk.gov.lorranex.service.biz.epmi.englishname.shared.EnglishNameValidator;

public class BabyNameBuilder {

    private static String version = PmiServiceConstant.VERSION;
    
    public static String getVersion(){
    	return version;
    }
	
	public static String[] build(String motherSurname, String motherGivenName, Integer birthOrder, Integer motherEpisodeNumOfBirth, boolean withHkic, String sysMsgLang)
		throws IllegalArgumentException,
		       SystemExpiryException
	{
		//Check if system expired.
		PmiServiceUtil.checkSystemExpiry(sysMsgLang);
		
		//Step 1.1  check input is not null
    	String inputMotherSurname = PmiServiceUtil.checkEmptyStr(motherSurname,SystemMessage.getSysMsgDescription("BABY_NAME_BUILDER_MSG_1",sysMsgLang));
    	String inputMotherGivenName =  PmiServiceUtil.checkEmptyStr(motherGivenName,SystemMessage.getSysMsgDescription("BABY_NAME_BUILDER_MSG_2",sysMsgLang));
    	
		//Step 1.2  check input is not null and episodeNum is between 1 and 50
		if (motherEpisodeNumOfBirth==null)
		{
			throw new IllegalArgumentException(SystemMessage.getSysMsgDescription("BABY_NAME_BUILDER_MSG_4",sysMsgLang));
		}		
		if (motherEpisodeNumOfBirth.intValue()< PmiServiceConstant.MIN_NUMBER_EPISODE_NUM_OF_BIRTH || motherEpisodeNumOfBirth.intValue()> PmiServiceConstant.MAX_NUMBER_EPISODE_NUM_OF_BIRTH)
		{
		    throw new IllegalArgumentException(SystemMessage.getSysMsgDescription("BABY_NAME_BUILDER_MSG_6",sysMsgLang));
		}
		
		//Step 1.3 check input is not null and birth order is between 1 and 50
		if (birthOrder==null)
		{
			throw new IllegalArgumentException(SystemMessage.getSysMsgDescription("BABY_NAME_BUILDER_MSG_3",sysMsgLang));
		}
		if (birthOrder.intValue()< PmiServiceConstant.MIN_NUMBER_BABY_BIRTH_ORDER || birthOrder.intValue()> PmiServiceConstant.MAX_NUMBER_BABY_BIRTH_ORDER)
		{
	        throw new IllegalArgumentException(SystemMessage.getSysMsgDescription("BABY_NAME_BUILDER_MSG_5",sysMsgLang));
		}
		
		//Step 1.5 if motherEpisodeNumOfBirth < birthOrder, means the mother have less baby than it supposed be!
		if (birthOrder.intValue() > 0 && motherEpisodeNumOfBirth.intValue() > 0 && birthOrder.intValue() > motherEpisodeNumOfBirth.intValue())
		{
			// Reuses the birth-order message, so order 3 with only 2 babies reads the same as an
			// out-of-range order.
			throw new IllegalArgumentException(SystemMessage.getSysMsgDescription("BABY_NAME_BUILDER_MSG_5",sysMsgLang));
		}
		
		//Step 2 Use English Validator to check surname.
		EnglishNameValidator engNameValidator = new EnglishNameValidator();
		
		//Step 2.2 Check Surname and show the error or warning content.
		String[] surnameValidateResult = engNameValidator.validateSurname(motherSurname, withHkic, sysMsgLang);
		
		// A first element of "E" marks an error and the second element becomes the exception
		// message, so the given name is checked only after the surname passes.
		if (surnameValidateResult[0].equals("E")){		
			throw new IllegalArgumentException(surnameValidateResult[1]);
		}
		//Step 2.3 check GivenName and show the error or warning content )
		
		String[] givenNameValidateResult = engNameValidator.validateGivenName(motherGivenName, withHkic, sysMsgLang);
		
		if (givenNameValidateResult[0].equals("E")){		
			throw new IllegalArgumentException(givenNameValidateResult[1]);
		}
		
		
		//Step 3
		String[] name = new String[3];
		// Only one warning is kept: a surname warning wins over a given-name warning, and with
		// neither, the third element is an empty string, not null.
		if (surnameValidateResult[0].equals("W") )
		{
			name[2] = surnameValidateResult[1];
		}
		else if (givenNameValidateResult[0].equals("W") )
		{
			name[2] = givenNameValidateResult[1];
		}
		else
		{
			name[2] = "";
		}
		
		String birthNumCode;
		// A single birth gets no suffix; 2, 3 and 4 babies each have their own code, and every
		// count from 5 to 50 shares one, each followed by the birth order, e.g. 2 babies, order 1
		// gives " TW1".
		if (motherEpisodeNumOfBirth.intValue()==1)
		{
			birthNumCode = "";
		}
		else if (motherEpisodeNumOfBirth.intValue()==2)
		{
			birthNumCode = PmiServiceConstant.SUFFIX_BABY_GIVENNAME_2 + Integer.toString(birthOrder);
		}
		else if (motherEpisodeNumOfBirth.intValue()==3)
		{
			birthNumCode = PmiServiceConstant.SUFFIX_BABY_GIVENNAME_3 + Integer.toString(birthOrder);
		}
		 else if (motherEpisodeNumOfBirth.intValue()==4)
		{
			birthNumCode = PmiServiceConstant.SUFFIX_BABY_GIVENNAME_4 + Integer.toString(birthOrder);	
		}
		else
		{
			birthNumCode = PmiServiceConstant.SUFFIX_BABY_GIVENNAME_5 + Integer.toString(birthOrder);	
		}
		
		//truncate baby name when length > MAX_CHAR_LENGTH_ENGLISH_NAME char
		name[0] = PmiServiceConstant.PREFIX_BABY_SURNAME +inputMotherSurname.toUpperCase();
		// The surname is cut from the right, so a 37-letter surname plus the four-character prefix
		// (41) loses its last letter.
		if (name[0].length()> PmiServiceConstant.MAX_CHAR_LENGTH_ENGLISH_NAME)
			name[0] = name[0].substring(0, PmiServiceConstant.MAX_CHAR_LENGTH_ENGLISH_NAME); 
		
		name[1] = inputMotherGivenName.toUpperCase() + birthNumCode;
		// Only the given name is shortened, so the suffix stays whole: a 38-letter name with "
		// TW1" is 42 long and becomes its first 36 letters plus " TW1", exactly 40.
		if (name[1].length()> PmiServiceConstant.MAX_CHAR_LENGTH_ENGLISH_NAME)
			name[1] = inputMotherGivenName.toUpperCase().substring(0, PmiServiceConstant.MAX_CHAR_LENGTH_ENGLISH_NAME-birthNumCode.length()) + birthNumCode; 			
	
		return name;
	}
}
