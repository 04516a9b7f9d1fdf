/*
 * Holds fixed values shared by the service: the version string, the 40-character name limit, the
 * inclusive 1..50 ranges that BabyNameBuilder checks, and the prefix and suffixes it adds to
 * names.
 */
package hk.gov.lorranex.service.biz.epmi.common.shared;

public class PmiServiceConstant {

    public static final String VERSION = "1.01.014";

    /*Common Constants*/
    public static final int MAX_CHAR_LENGTH_ENGLISH_NAME = 40;
    public static final int MIN_NUMBER_BABY_BIRTH_ORDER = 1;
    public static final int MAX_NUMBER_BABY_BIRTH_ORDER = 50;
    public static final int MIN_NUMBER_EPISODE_NUM_OF_BIRTH = 1;
    public static final int MAX_NUMBER_EPISODE_NUM_OF_BIRTH = 50;
    /**
     * The trailing space counts toward the 40-character surname limit.
     */
    public static final String PREFIX_BABY_SURNAME = "B/O ";
    public static final String SUFFIX_BABY_GIVENNAME_2 = " TW";
    public static final String SUFFIX_BABY_GIVENNAME_3 = " TR";
    public static final String SUFFIX_BABY_GIVENNAME_4 = " QD";
    public static final String SUFFIX_BABY_GIVENNAME_5 = " OT";
    
    public static final int MAX_SIZE_OF_CONF_FILE = 3 * 1024 * 1024; // 3 MB
}
