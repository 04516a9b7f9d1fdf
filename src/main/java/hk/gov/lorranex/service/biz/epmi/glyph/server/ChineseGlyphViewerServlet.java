package hk.gov.lorranex.service.biz.epmi.glyph.server;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;

/**
 * 
 * 
 * ChineseGlyphViewerServlet writes the GIF image of a glyph decoded from its Base64 Image String. <br/><br/>
 * The image is referred by the session key given in the imageId parameter;<br/>
 * the session key is removed after use.<br/>
 * 
 */

public class ChineseGlyphViewerServlet extends HttpServlet {
	
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String sysMsgLang = request.getParameter("sysMsgLang");
		if (StringUtils.isNotBlank(sysMsgLang) && sysMsgLang.equalsIgnoreCase("C")) {
			sysMsgLang = "C";
		} else {
			sysMsgLang = "E";
		}
		// The session key is consumed on lookup, so a repeated or unknown imageId yields an empty
		// GIF response.
		byte[] base64Images = this.loadGlyphImage(request, request.getParameter("imageId"), sysMsgLang);
		response.setContentType("image/gif");
		if (base64Images != null) {
			response.getOutputStream().write(base64Images, 0, base64Images.length);
		}
		response.getOutputStream().close();
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		this.doGet(request, response);
	}
	
	/**
	 * Return the glyph image
	 * 
	 * @param request HttpServletRequest
	 * @param imageId String for refer to the actual image
	 * @param sysMsgLang
	 * @return byte array of image
	 */
	private final byte[] loadGlyphImage(HttpServletRequest request, String imageId, String sysMsgLang) {
		String imageKey = (String) request.getSession().getAttribute(imageId);
		// Removed before the lookup, so the key is used up even if decoding then fails.
		request.getSession().removeAttribute(imageId);
		
		if (imageKey != null) {
			byte[] result = null;
			try {
				for (Map.Entry<String, String[]> entry : ChineseGlyphDataModel.getProperty(sysMsgLang).entrySet()) {
					if (imageKey.equals(entry.getKey())) {
						result = Base64.decodeBase64(entry.getValue()[1]);
						break;
					}
				}
			} catch (Exception e) {
				return null;
			}
			return result;
		}
		return null;
	}
}
