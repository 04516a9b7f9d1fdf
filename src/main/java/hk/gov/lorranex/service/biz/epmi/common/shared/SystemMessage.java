/*
 * Maps message codes to display texts in English or Chinese. The public constants are the codes,
 * and a private two-dimensional table pairs each code with its English and Chinese wording.
 * getSysMsgDescription scans that table for the code and picks a column from the language flag.
 * Nothing here changes the table after class loading, so lookups need no setup and no call order.
 */
package hk.gov.lorranex.service.biz.epmi.common.shared;

/**
 * All members are static. Each code constant is a key into SYSTEM_MESSAGES, and
 * getSysMsgDescription turns that key into text, so adding a message needs both a constant and a
 * matching table row.
 */
public class SystemMessage {

    // Language options
    public static final String ENGLISH_LANGUAGE = "E";

    /**
     * Only this value is ever compared by the lookup, and the match ignores case. ENGLISH_LANGUAGE
     * is never tested because English is the fallback for any other language value, null included.
     */
    public static final String CHINESE_LANGUAGE = "C";

    // Common Messages applicable on all system
    public static final String COMMON_MSG_1 = "COMMON_MSG_1";

    // Age Calculator Messages
    public static final String AGE_CALULATOR_MSG_1 = "AGE_CALULATOR_MSG_1";

    /**
     * Every code string is spelled exactly like its constant name. Renaming a constant without
     * changing its string keeps old callers and table rows matching, but changing the string alone
     * breaks nothing only if the table row uses the constant.
     */
    public static final String AGE_CALULATOR_MSG_2 = "AGE_CALULATOR_MSG_2";

    public static final String AGE_CALULATOR_MSG_3 = "AGE_CALULATOR_MSG_3";

    public static final String AGE_CALULATOR_MSG_4 = "AGE_CALULATOR_MSG_4";

    public static final String AGE_CALULATOR_MSG_5 = "AGE_CALULATOR_MSG_5";

    public static final String AGE_CALULATOR_MSG_6 = "AGE_CALULATOR_MSG_6";

    /**
     * MSG_7 to MSG_10 hold unit words for building an age text rather than whole sentences. The
     * Chinese word is the same for singular and plural day, so only the English side tells MSG_9
     * from MSG_10.
     */
    public static final String AGE_CALULATOR_MSG_7 = "AGE_CALULATOR_MSG_7";

    public static final String AGE_CALULATOR_MSG_8 = "AGE_CALULATOR_MSG_8";

    public static final String AGE_CALULATOR_MSG_9 = "AGE_CALULATOR_MSG_9";

    public static final String AGE_CALULATOR_MSG_10 = "AGE_CALULATOR_MSG_10";

    public static final String AGE_CALULATOR_MSG_11 = "AGE_CALULATOR_MSG_11";

    // Baby Name Builder Messages
    public static final String BABY_NAME_BUILDER_MSG_1 = "BABY_NAME_BUILDER_MSG_1";

    public static final String BABY_NAME_BUILDER_MSG_2 = "BABY_NAME_BUILDER_MSG_2";

    public static final String BABY_NAME_BUILDER_MSG_3 = "BABY_NAME_BUILDER_MSG_3";

    public static final String BABY_NAME_BUILDER_MSG_4 = "BABY_NAME_BUILDER_MSG_4";

    public static final String BABY_NAME_BUILDER_MSG_5 = "BABY_NAME_BUILDER_MSG_5";

    public static final String BABY_NAME_BUILDER_MSG_6 = "BABY_NAME_BUILDER_MSG_6";

    // Document Type Validator Messages
    public static final String DOC_TYPE_VALIDATOR_MSG_1 = "DOC_TYPE_VALIDATOR_MSG_1";

    public static final String DOC_TYPE_VALIDATOR_MSG_3 = "DOC_TYPE_VALIDATOR_MSG_3";

    /**
     * The texts for this code carry a %s placeholder in both languages. The lookup returns the
     * template unfilled, so the caller must format in the document type before showing it.
     */
    public static final String DOC_TYPE_VALIDATOR_MSG_4 = "DOC_TYPE_VALIDATOR_MSG_4";

    public static final String DOC_TYPE_VALIDATOR_MSG_8 = "DOC_TYPE_VALIDATOR_MSG_8";

    public static final String DOC_TYPE_VALIDATOR_MSG_9 = "DOC_TYPE_VALIDATOR_MSG_9";

    public static final String DOC_TYPE_VALIDATOR_MSG_10 = "DOC_TYPE_VALIDATOR_MSG_10";

    public static final String DOC_TYPE_VALIDATOR_MSG_11 = "DOC_TYPE_VALIDATOR_MSG_11";

    public static final String DOC_TYPE_VALIDATOR_MSG_12 = "DOC_TYPE_VALIDATOR_MSG_12";

    public static final String DOC_TYPE_VALIDATOR_MSG_13 = "DOC_TYPE_VALIDATOR_MSG_13";

    // eHR Number Validator Messages
    public static final String EHR_NUM_VALIDATOR_MSG_1 = "EHR_NUM_VALIDATOR_MSG_1";

    /**
     * The 12-digit rule here, and the 40-character and 20-character limits further down, exist
     * only as wording. Nothing in this class enforces them, so a change to the real check needs
     * both language texts edited too.
     */
    public static final String EHR_NUM_VALIDATOR_MSG_2 = "EHR_NUM_VALIDATOR_MSG_2";

    public static final String EHR_NUM_VALIDATOR_MSG_3 = "EHR_NUM_VALIDATOR_MSG_3";

    // English Name Validator Messages
    public static final String ENGLISH_NAME_VALIDATOR_MSG_1 = "ENGLISH_NAME_VALIDATOR_MSG_1";

    public static final String ENGLISH_NAME_VALIDATOR_MSG_2 = "ENGLISH_NAME_VALIDATOR_MSG_2";

    public static final String ENGLISH_NAME_VALIDATOR_MSG_3 = "ENGLISH_NAME_VALIDATOR_MSG_3";

    public static final String ENGLISH_NAME_VALIDATOR_MSG_5 = "ENGLISH_NAME_VALIDATOR_MSG_5";

    public static final String ENGLISH_NAME_VALIDATOR_MSG_6 = "ENGLISH_NAME_VALIDATOR_MSG_6";

    /**
     * Like ENGLISH_NAME_VALIDATOR_MSG_1, this code reports that the name was recognised rather
     * than an error. Callers should not treat every code from this table as a failure.
     */
    public static final String ENGLISH_NAME_VALIDATOR_MSG_7 = "ENGLISH_NAME_VALIDATOR_MSG_7";

    public static final String ENGLISH_NAME_VALIDATOR_MSG_8 = "ENGLISH_NAME_VALIDATOR_MSG_8";

    public static final String ENGLISH_NAME_VALIDATOR_MSG_9 = "ENGLISH_NAME_VALIDATOR_MSG_9";

    public static final String ENGLISH_NAME_VALIDATOR_MSG_11 = "ENGLISH_NAME_VALIDATOR_MSG_11";

    // Date Exact Validator Messages
    public static final String DATE_EXACT_VALIDATOR_MSG_1 = "DATE_EXACT_VALIDATOR_MSG_1";

    public static final String DATE_EXACT_VALIDATOR_MSG_3 = "DATE_EXACT_VALIDATOR_MSG_3";

    public static final String DATE_EXACT_VALIDATOR_MSG_4 = "DATE_EXACT_VALIDATOR_MSG_4";

    public static final String DATE_EXACT_VALIDATOR_MSG_5 = "DATE_EXACT_VALIDATOR_MSG_5";

    // Glyph Checker Messages
    public static final String GLYPH_CHECKER_MSG_1 = "GLYPH_CHECKER_MSG_1";

    public static final String GLYPH_CHECKER_MSG_2 = "GLYPH_CHECKER_MSG_2";

    public static final String GLYPH_CHECKER_MSG_3 = "GLYPH_CHECKER_MSG_3";

    /**
     * GLYPH_CHECKER_MSG_4 to MSG_6 are a title and headings rather than messages. They go through
     * the same lookup, so they switch language the same way.
     */
    public static final String GLYPH_CHECKER_MSG_4 = "GLYPH_CHECKER_MSG_4";

    public static final String GLYPH_CHECKER_MSG_5 = "GLYPH_CHECKER_MSG_5";

    public static final String GLYPH_CHECKER_MSG_6 = "GLYPH_CHECKER_MSG_6";

    // HKID Check Digit Validator Messages
    public static final String HKID_CD_VALIDATOR_MSG_1 = "HKID_CD_VALIDATOR_MSG_1";

    /**
     * This code covers an HKID value that is not recognised overall. HKID_CD_VALIDATOR_MSG_3 is
     * the narrower case where only the check digit fails.
     */
    public static final String HKID_CD_VALIDATOR_MSG_2 = "HKID_CD_VALIDATOR_MSG_2";

    public static final String HKID_CD_VALIDATOR_MSG_3 = "HKID_CD_VALIDATOR_MSG_3";

    /**
     * Each row is {code, English text, Chinese text}, and the lookup reads exactly indexes 0, 1
     * and 2, so every row must have at least three entries. Row order affects only how far a scan
     * runs and which row wins if a code appears twice. A constant with no row here makes the
     * lookup return an empty string.
     */
    private static final String[][] SYSTEM_MESSAGES = {
            // Common Messages applicable on all system
            {COMMON_MSG_1, "Application has timed-out.", "系統已過期。"},

            // Age Calculator Messages
            {
                    AGE_CALULATOR_MSG_1,
                    "Date of Birth (DOB) should not be later than today's date.",
                    "所輸入出生日期應當不遲於\"今天\"。"},
            {AGE_CALULATOR_MSG_2,
                    "Date of Death (DOD) should not be earlier than Date of Birth.",
                    "所輸入死亡日期必須在出生日期之後。"},
            {AGE_CALULATOR_MSG_3,
                    "Please verify the Date of Birth (DOB). The calculated age is >180 years old.",
                    "所輸入年齡不正確, 請核對出生日期。"},
            {AGE_CALULATOR_MSG_4,
                    "Please enter a value for Date of Birth (DOB).", "請輸入出生日期。"},
            {AGE_CALULATOR_MSG_5,
                    "Please enter a value for Exactness of the Date of Birth (DOB). You should indicate whether the Date contains the Exact Day, Month and Year.",
                    "請輸入出生日期的精確性。請註明日期是否包含確切的日子，月份和年份。"},
            {AGE_CALULATOR_MSG_6,
                    "Date of Death should not be later than today's date.",
                    "所輸入死亡日期應當不遲於\"今天\"。"},
            {AGE_CALULATOR_MSG_7, "years", "歲"},
            {AGE_CALULATOR_MSG_8, "months", "個月"},
            {AGE_CALULATOR_MSG_9, "days", "日"},
            {AGE_CALULATOR_MSG_10, "day", "日"},
            {AGE_CALULATOR_MSG_11,
                    "Please verify the Date of Death (DOD).",
                    "所輸入資料不正確, 請覆核所輸入之死亡日期。"},

            // Baby Name Builder Messages
            {BABY_NAME_BUILDER_MSG_1, "Please enter the Mother's Surname.",
                    "請輸入嬰兒母親的姓氏。"},
            {BABY_NAME_BUILDER_MSG_2, "Please enter the Mother's Given Name.",
                    "請輸入嬰兒母親的名字。"},
            {BABY_NAME_BUILDER_MSG_3,
                    "Please enter the Birth Order in This Pregnancy.",
                    "請輸入本次妊娠中嬰兒出生次序。"},
            {BABY_NAME_BUILDER_MSG_4,
                    "Please enter the Number of Baby(ies) in This Pregnancy.",
                    "請輸入本次妊娠的嬰兒數目。"},
            {BABY_NAME_BUILDER_MSG_5,
                    "Please verify the value given for Birth Order in This Pregnancy.",
                    "請核對本次妊娠中嬰兒出生次序。"},
            {BABY_NAME_BUILDER_MSG_6,
                    "Please verify the value given for Number of Baby(ies) in This Pregnancy.",
                    "請核對本次妊娠的嬰兒數目。"},

            // Document Type Validator Messages
            {DOC_TYPE_VALIDATOR_MSG_1,
                    "Please enter a value for Document Type.", "請輸入身份證明文件類別。"},
            {DOC_TYPE_VALIDATOR_MSG_3,
                    "The value for Document No. may not contain [space] or punctuation symbols.",
                    "身份證明文件號碼中不可以含有空格或標點符號。"},
            {DOC_TYPE_VALIDATOR_MSG_4,
                    "The \"%s\" is not a recognised Document Type.",
                    "\"%s\" 並不是認可的身份證明文件類別。"},
            {DOC_TYPE_VALIDATOR_MSG_8,
                    "There was an error in verifying the Identity Document. Please try again or contact IT support.",
                    "系統無法識別你的身份證明文件。 請再次輸入, 或聯絡電腦系統支援。"},
            {DOC_TYPE_VALIDATOR_MSG_9, "Please enter the HKID.",
                    "請輸入香港身份證號碼。"},
            {DOC_TYPE_VALIDATOR_MSG_10, "Please enter the Document No..",
                    "請輸入相關的證件號碼。"},
            {DOC_TYPE_VALIDATOR_MSG_11,
                    "For this Document Type, you must only enter the Document No..",
                    "閣下選取了其他身份證明文件，只需輸入相關證件號碼。"},
            {DOC_TYPE_VALIDATOR_MSG_12,
                    "For this Document Type, you must only enter the HKID.",
                    "閣下選取了香港身份證為證明文件，只需輸入香港身份證號碼。"},
            {DOC_TYPE_VALIDATOR_MSG_13,
                    "For this Document Type, you must enter the corresponding HKID and Document No..",
                    "請輸入相關的證件號碼及香港身份證號碼。"},

            // eHR Number Validator Messages
            {EHR_NUM_VALIDATOR_MSG_1,
                    "Please enter the valid eHR Number of the Participant.",
                    "請輸入病人的醫健通號碼。"},
            {EHR_NUM_VALIDATOR_MSG_2,
                    "Please verify the eHR Number you have entered. It should have 12 numeric digits.",
                    "請核對你所輸入的醫健通號碼, 醫健通號碼必須有12 個數字。"},
            {EHR_NUM_VALIDATOR_MSG_3,
                    "Please verify the eHR Number you have entered. It should contain numeric digits only.",
                    "請核對你所輸入的醫健通號碼, 醫健通號碼不應含有任何空格, 英文字母或標點。"},
            // English Name Validator Messages
            {ENGLISH_NAME_VALIDATOR_MSG_1,
                    "The value for Surname can be recognised.",
                    "系統可以識別你所輸入的姓氏。"},
            {ENGLISH_NAME_VALIDATOR_MSG_2,
                    "A symbol was detected in the Surname. Please check again before proceeding.",
                    "請核對姓氏欄中的特別字元或符號。"},
            {ENGLISH_NAME_VALIDATOR_MSG_3,
                    "Chinese character or a symbol was detected in the Surname that is not recognised.",
                    "姓氏欄中包含中文字, 不予認可的特別字元或符號。請核對及更改資料。"},
            {ENGLISH_NAME_VALIDATOR_MSG_5,
                    "The Surname may not exceed 40 characters.",
                    "姓氏欄不可以輸入超過40 個字母。"},
            {ENGLISH_NAME_VALIDATOR_MSG_6,
                    "The value for first character of Surname may not contain [space], Chinese character, punctuation symbols or digits.",
                    "姓氏欄的第一個輸入值不能包含空格，中文字，標點符號或數字。"},
            {ENGLISH_NAME_VALIDATOR_MSG_7,
                    "The value for Given Name can be recognised.",
                    "系統可以識別你所輸入的名字。"},
            {ENGLISH_NAME_VALIDATOR_MSG_8,
                    "A symbol was detected in the Given Name. Please check again before proceeding.",
                    "請核對名字欄中的特別字元或符號。"},
            {ENGLISH_NAME_VALIDATOR_MSG_9,
                    "Chinese character or a symbol was detected in the Given Name that is not recognised.",
                    "名字欄中包含中文字, 不予認可的特別字元或符號。請核對及更改資料。"},
            {ENGLISH_NAME_VALIDATOR_MSG_11,
                    "The Given Name may not exceed 40 characters.",
                    "名字欄不可以輸入超過40 個字母。"},

            // Date Exact Validator Messages
            {DATE_EXACT_VALIDATOR_MSG_1,
                    "The Date you have entered does not match the Exactness of the date.",
                    "請核對資料，所輸入之出生日期與精確性不符。"},
            {DATE_EXACT_VALIDATOR_MSG_3,
                    "The Date you have entered is not valid.", "你所輸入的日期不正確。"},
            {DATE_EXACT_VALIDATOR_MSG_4, "Please enter a Date.", "請輸入日期。"},
            {DATE_EXACT_VALIDATOR_MSG_5,
                    "Please enter a value for Exactness of the date.",
                    "請輸入日期的格式。"},

            // Glyph Checker Messages
            {GLYPH_CHECKER_MSG_1, "Please enter a Chinese Name.",
                    "請輸入中文名字。"},
            {GLYPH_CHECKER_MSG_2,
                    "The Chinese Name should not exceed 20 characters.",
                    "中文名字欄不可以輸入超過20 個字完。"},
            {GLYPH_CHECKER_MSG_3,
                    "There was an error in verifying the Chinese characters. Please try again or contact IT support.",
                    "系統無法識別中文字完, 請聯絡電腦系統支援。"},
            {GLYPH_CHECKER_MSG_4, "Chinese Glyph Illustrator", "中文字形顯示"},
            {GLYPH_CHECKER_MSG_5, "Input Characters", "所輸入文字"},
            {GLYPH_CHECKER_MSG_6, "Different Glyphs", "其他字形"},

            // HKID Check Digit Validator Messages
            {HKID_CD_VALIDATOR_MSG_1, "Please enter a HKID.",
                    "請輸入身份證號碼。"},
            {HKID_CD_VALIDATOR_MSG_2,
                    "The value you have entered for HKID is not recognised.",
                    "你所輸入的身份證號碼不正確。"},
            {HKID_CD_VALIDATOR_MSG_3,
                    "The value you have entered for the HKID check digit is not recognised.",
                    "你所輸入身份證號碼的檢查數位/校驗數位不正確。"}};

    /**
     * Look up for the detailed description for a specified error message
     * 
     * @param messageCode
     * @param language
     * @return a detailed description for a specified message code
     */
    public static String getSysMsgDescription(String messageCode, String language) {
        // Every call walks the table from the top with no index or cache, so cost grows with the
        // number of rows. That is acceptable at this table's size.
        for (String[] sysMsg : SYSTEM_MESSAGES) {
            // The row's code is the receiver of equals, so a null messageCode matches no row and
            // falls through to the empty result instead of throwing. The first matching row
            // returns at once, so any later duplicate of a code would never be reached.
            if (sysMsg[0].equals(messageCode)) {
                // The Chinese column is chosen only for a non-null language equal to "C" in either
                // case. "E", null, an empty string or any other value all give English. For
                // example, HKID_CD_VALIDATOR_MSG_1 with "c" yields 請輸入身份證號碼。, while with "E" or
                // null it yields "Please enter a HKID.".
                if (language != null && language.equalsIgnoreCase(CHINESE_LANGUAGE))
                    return sysMsg[2];
                else
                    return sysMsg[1];
            }
        }
        // An unknown or null code gives an empty string, never null. Callers can concatenate the
        // result without a null check, but they cannot tell a missing code from an empty message.
        return "";
    }
}
