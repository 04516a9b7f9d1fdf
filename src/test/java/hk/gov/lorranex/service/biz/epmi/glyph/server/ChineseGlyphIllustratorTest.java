/*
 * Checks ChineseGlyphIllustrator.hasGlyphImagesByFullText, which answers whether a Chinese name
 * has glyph images. It throws InvalidChineseGlyphException for an empty or overlong name, with the
 * message in the language given.
 */
package hk.gov.lorranex.service.biz.epmi.glyph.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

public class ChineseGlyphIllustratorTest {

	private MockedStatic<SystemExpiryChecker> expiry;

	@Before
	public void openExpiry() {
		expiry = Mockito.mockStatic(SystemExpiryChecker.class);
		expiry.when(SystemExpiryChecker::isExpiry).thenReturn(false);
	}

	@After
	public void closeExpiry() {
		expiry.close();
	}

	@Test
	public void tellsWhetherATextHasGlyphImages() throws Exception {
		ChineseGlyphIllustrator illustrator = new ChineseGlyphIllustrator();
		assertTrue(illustrator.hasGlyphImagesByFullText("大中", "E"));
		// Swapping 中 for 小 turns the answer to false, so the result depends on which characters
		// the name holds.
		assertFalse(illustrator.hasGlyphImagesByFullText("大小", "E"));
	}

	@Test
	public void surrogatePairIsMappedToTheCharacterWithGlyphs() throws Exception {
		// A character written as a surrogate pair is looked up too.
		assertTrue(new ChineseGlyphIllustrator().hasGlyphImagesByFullText("\uD87E\uDC00", "E"));
	}

	@Test
	public void rejectsEmptyAndOverlongText() {
		ChineseGlyphIllustrator illustrator = new ChineseGlyphIllustrator();
		// The empty-name message comes in Chinese for language C.
		assertEquals("請輸入中文名字。",
				assertThrows(InvalidChineseGlyphException.class, () -> illustrator.hasGlyphImagesByFullText("", "C")).getMessage());
		// A name longer than 20 characters is refused.
		assertEquals("The Chinese Name should not exceed 20 characters.",
				assertThrows(InvalidChineseGlyphException.class, () -> illustrator.hasGlyphImagesByFullText("大大大大大大大大大大大大大大大大大大大大大", "E")).getMessage());
	}
}
