package hk.gov.lorranex.service.biz.epmi.age.shared;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceConstant;
import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;
import hk.gov.lorranex.service.biz.epmi.exactdate.shared.DateConverter;
import hk.gov.lorranex.service.biz.epmi.exactdate.shared.InvalidDateFormatException;

import java.util.Date;

public class AgeCalculator{

	
    public static final String YEAR = "YEAR";
    public static final String MONTH = "MONTH";
    public static final String DAY = "DAY";
    
    private static String version = PmiServiceConstant.VERSION;
    
    public static String getVersion()
    {
    	return version;
    }

    /**
     * Returns the age as a number plus a localized unit word, e.g. "5" plus the year word. The
     * expiry check runs here and again inside calculateAgeInDetail.
     */
    public String calculateAge(String strDob, String exactDob, String strDod, String sysMsgLang)
    	throws IllegalArgumentException, InvalidDateFormatException, SystemExpiryException 
    {
    	//Check if system expired.
    	PmiServiceUtil.checkSystemExpiry(sysMsgLang);
    	
    	AgeDto dto =  this.calculateAgeInDetail(strDob, exactDob, strDod,sysMsgLang);
    	
    	if(dto.getUnit().equals(YEAR)){
    		return Integer.toString(dto.getAge()) + " " + SystemMessage.getSysMsgDescription("AGE_CALULATOR_MSG_7",sysMsgLang); //Year
    	}
    	if(dto.getUnit().equals(MONTH)){
    		return Integer.toString(dto.getAge()) + " " + SystemMessage.getSysMsgDescription("AGE_CALULATOR_MSG_8",sysMsgLang); //Month
    	}
    	// Only the day unit has a singular form: 0 and 1 take the singular word, anything above 1
    	// the plural.
    	return Integer.toString(dto.getAge()) + " " +  ((dto.getAge()>1)? SystemMessage.getSysMsgDescription("AGE_CALULATOR_MSG_9",sysMsgLang)/*"Days"*/ : SystemMessage.getSysMsgDescription("AGE_CALULATOR_MSG_10",sysMsgLang)/*"Day"*/);
    }

    /**
     * Picks the unit by size: whole years from 3 up, else whole months from 3 up, else elapsed
     * days. The reference date is the date of death when given, otherwise now.
     */
    public AgeDto calculateAgeInDetail(String strDob, String exactDob, String strDod, String sysMsgLang)
    	throws IllegalArgumentException, InvalidDateFormatException, SystemExpiryException 
    {
    	//Check if system expired.
    	PmiServiceUtil.checkSystemExpiry(sysMsgLang);
    	
		//Step 1.1  DOB in mandatory. 
    	String inputStrDob =  PmiServiceUtil.checkEmptyStr(strDob,SystemMessage.getSysMsgDescription("AGE_CALULATOR_MSG_4",sysMsgLang));
    	String inputExactDob =  PmiServiceUtil.checkEmptyStr(exactDob,SystemMessage.getSysMsgDescription("AGE_CALULATOR_MSG_5",sysMsgLang));
		
		//Step 1.3 Convert DOB in(string format dob and exact dob) to (java.util.Date Object).
		
		Date dob = DateConverter.convertDateFormat(inputStrDob, inputExactDob,sysMsgLang);
		// Captured once, so both the DOB and DOD checks compare against the same instant.
		Date today = new Date();
	
		//Step 1.2 Check if DOB is before server date. 
		if (today.before(dob))
		{
			throw new IllegalArgumentException(SystemMessage.getSysMsgDescription("AGE_CALULATOR_MSG_1",sysMsgLang));
		}
		
		Date ref = null;
		
		//Step 2.2
		if (strDod != null && !strDod.isEmpty())  //input dod exist
		{
			try
			{
				// The date of death is always parsed with the fixed "EDMY" format. Any failure
				// from the converter is reported as a date-of-death format error.
				ref = DateConverter.convertDateFormat(strDod, "EDMY",sysMsgLang);
			}
			catch(Exception e)
			{
				throw new InvalidDateFormatException(SystemMessage.getSysMsgDescription("AGE_CALULATOR_MSG_11",sysMsgLang));
			}
			
			if (today.before(ref))   //dod should not after today
			{
				throw new IllegalArgumentException(SystemMessage.getSysMsgDescription("AGE_CALULATOR_MSG_6",sysMsgLang));
			}
			// A death before birth would give a negative age, so it is rejected here.
			if (ref.before(dob))
			{
				throw new IllegalArgumentException(SystemMessage.getSysMsgDescription("AGE_CALULATOR_MSG_2",sysMsgLang));
			}
		}
		else
		{
			ref = new Date();
		}
		
		//Step 3
		//if rest of months is less than DOB month, means it doesn't complete a year until there is same month with DOB.
		//even in same month, if rest of months are less than same DOB date, means it doesn't complete a month.
		int ageInYear;
		// The year is complete only once the birth month and day are reached, e.g. born 15 Mar
		// 2020, ref 14 Mar 2023, gives 2 years.
		if ((ref.getMonth() < dob.getMonth()) || ((ref.getMonth() == dob.getMonth()) && (ref.getDate() < dob.getDate())))
		{
			ageInYear = ref.getYear() - dob.getYear() - 1;
		}
		else
		{
			ageInYear = ref.getYear() - dob.getYear();
		}
		
		// Ages above 180 years are rejected as implausible input.
		if (ageInYear > 180)
		{
			throw new IllegalArgumentException(SystemMessage.getSysMsgDescription("AGE_CALULATOR_MSG_3",sysMsgLang));
		}

		if (ageInYear >= 3)
		{
			return new AgeDto(ageInYear, YEAR);
		}
		int ageInMonth;
		// A month counts only once the day of month reaches the birth day, e.g. 31 Jan to 28 Apr
		// gives 2 months.
		if (ref.getDate() >= dob.getDate())
		{
			ageInMonth = (ref.getYear() - dob.getYear()) * 12 + (ref.getMonth() - dob.getMonth());
		}
		else
		{
			ageInMonth = (ref.getYear() - dob.getYear()) * 12 + (ref.getMonth() - dob.getMonth()) - 1;
		}
		if (ageInMonth >= 3)
		{
			return new AgeDto(ageInMonth, MONTH);
		}

		// Whole days between the two instants, truncated. The time of day in both dates affects
		// the result.
		long ageInDay = (ref.getTime() - dob.getTime()) / 86400000L;
		return new AgeDto((int) ageInDay, DAY);
    }


}
