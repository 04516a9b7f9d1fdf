/*
 * Drives the two glyph servlets with Spring's mock request and response. The illustrator servlet
 * renders an HTML page for a Chinese name, putting each character in a label beside an img tag
 * that points to the viewer servlet with an image id. The viewer servlet answers that id with a
 * GIF. Both helpers attach the same session, because the viewer is called with ids taken from the
 * illustrator's page.
 */
package hk.gov.lorranex.service.biz.epmi.glyph.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Calls doGet on the test's own thread, where the static mock of the expiry check holds.
 */
public class ChineseGlyphServletsTest {

	private MockedStatic<SystemExpiryChecker> expiry;

	/**
	 * Shared by illustrate and view, so both servlets see one session within a test.
	 */
	private final MockHttpSession session = new MockHttpSession();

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
	public void pageLinksEachGlyphToTheViewerThatGivesItOnce() throws Exception {
		// Four characters, one of them written as a surrogate pair.
		String page = illustrate("峰中\uD87E\uDC00大");
		for (String character : new String[] {"峰", "中", "\uD87E\uDC00", "大"}) {
			assertTrue(character, page.contains("<label class=\"pmi-input-char\">" + character + "</label>"));
		}
		List<String> imageIds = new ArrayList<String>();
		// The mock request's default host is localhost on port 80, so the absolute viewer URL
		// carries no port. Group 1 takes the image id up to the closing quote.
		Matcher img = Pattern.compile("<img src=\"http://localhost/glyphViewerServlet\\?sysMsgLang=E&imageId=([^\"]+)\"/>").matcher(page);
		while (img.find()) {
			imageIds.add(img.group(1));
		}
		// Four images for the four characters.
		assertEquals(4, imageIds.size());

		// GIF89a opens a GIF file.
		assertEquals("GIF89a", new String(view(imageIds.get(0)), 0, 6, "US-ASCII"));
		// A second request for the same id gets no bytes: the viewer gives each image only once.
		assertEquals(0, view(imageIds.get(0)).length);
	}

	@Test
	public void pageShowsTheMessageOfAnEmptyName() throws Exception {
		// An empty name shows its message in the page instead of throwing.
		assertTrue(illustrate("").contains("Please enter a Chinese Name."));
	}

	private String illustrate(String chiName) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/glyphIllustratorServlet");
		request.setSession(session);
		request.setParameter("chiName", chiName);
		request.setParameter("sysMsgLang", "E");
		MockHttpServletResponse response = new MockHttpServletResponse();
		new ChineseGlyphIllustratorServlet().doGet(request, response);
		return response.getContentAsString();
	}

	private byte[] view(String imageId) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/glyphViewerServlet");
		request.setSession(session);
		request.setParameter("imageId", imageId);
		request.setParameter("sysMsgLang", "E");
		MockHttpServletResponse response = new MockHttpServletResponse();
		new ChineseGlyphViewerServlet().doGet(request, response);
		// The content type is image/gif even for the empty second response.
		assertEquals("image/gif", response.getContentType());
		return response.getContentAsByteArray();
	}
}
