package hk.gov.lorranex.service.biz.epmi.glyph.server;

import java.io.Serializable;

/**
 * 
 *
 * ChineseGlyphDto is an object which store Chinese character <br/>
 * and a String array contains its glyph image ids <br/><br/>
 *
 */
public class ChineseGlyphDto implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -6594199617706438655L;
	
	private String character = null;
	private String[] glyphImgIds = null;
	
	/**
	 * Stores the array as given; null or empty means the character has no glyph images.
	 */
	public ChineseGlyphDto(String character, String[] glyphImgIds){
		this.character = character;
		this.glyphImgIds = glyphImgIds;
	}
	
	public String getCharacter() {
		return character;
	}

	public String[] getGlyphImgIds() {
		return glyphImgIds;
	}

}
