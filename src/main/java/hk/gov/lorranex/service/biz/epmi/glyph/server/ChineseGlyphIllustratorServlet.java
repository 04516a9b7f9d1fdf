package hk.gov.lorranex.service.biz.epmi.glyph.server;

import hk.gov.lorranex.service.biz.epmi.common.shared.PmiServiceUtil;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemExpiryException;
import hk.gov.lorranex.service.biz.epmi.common.shared.SystemMessage;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 *
 * 
 * ChineseGlyphIllustratorServlet looks up the glyph images of the<br/>
 * input Chinese characters and responds with an HTML page that shows<br/>
 * each character with its glyph images in an HTML table format.<br/><br/>
 */

public class ChineseGlyphIllustratorServlet extends HttpServlet {
	
	private static final String DEFAULT_CHARSET_ENCODING = "UTF-8";
	
	private static final String DEFAULT_GLYPH_VIEWER_SERVLET = "glyphViewerServlet";
	
	private static final String HEADING = "<h2><u>%s</u></h2>";
	
	private static final String HTML_STYLE = "<style>table {table-layout:fixed;width:100%;border-collapse:collapse;}.pmi-header1  {font-family:tahoma,arial,helvetica,sans-serif;font-size:14px;font-weight:bold;vertical-align:top;width:150px;overflow: hidden;height:60px;padding-top:10px;}.pmi-body1 {text-align:center;vertical-align:middle;width:60px;overflow: hidden;}.pmi-input-char  {font-family:tahoma,arial,helvetica,sans-serif;font-size:48px;font-weight:bold;}.body1 {background-color:white;}</style>";
	
	private static final String HTML_HEADER = "<html><head>"
		+ "<META http-equiv=\"Cache-Control\" content=\"no-cache, no-store, must-revalidate\" />"
		+ "<META http-equiv=\"Pragma\" content=\"no-cache\" />"
		+ "<META http-equiv=\"Expires\" content=\"-1\" />" 
		+ "<META http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">"
		+ "<META http-equiv=\"X-UA-Compatible\" content=\"IE=8\" >"
		+ HTML_STYLE + "</head><body class=\"body1\">";
	
	private static final String HTML_FOOTER = "</body></html>";
	
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Encoding is set before getWriter() so the writer uses UTF-8.
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter out = response.getWriter();
		String sysMsgLang = null;
		try {
			// Set the request encoding, so all parameters inside the request will be in UTF-8 encoding
			if (request.getCharacterEncoding() == null) {
				// Must run before the first getParameter() call, or the parameters are already
				// decoded with another charset.
				request.setCharacterEncoding(DEFAULT_CHARSET_ENCODING);
			}	
			sysMsgLang = request.getParameter("sysMsgLang");
			// Any value other than "C" (case-insensitive), including a missing one, falls back to
			// "E".
			if (StringUtils.isNotBlank(sysMsgLang) && sysMsgLang.equalsIgnoreCase("C")) {
				sysMsgLang = "C";
			} else {
				sysMsgLang = "E";
			}
			// Check expiry before performing all operations
			PmiServiceUtil.checkSystemExpiry(sysMsgLang);
			
			// Get parameter, the Chinese character
			String chiName = request.getParameter("chiName");
			
			ChineseGlyphChecker checker = new ChineseGlyphChecker(sysMsgLang);
			ChineseGlyphDto[] results = checker.findGlyphs(chiName);
			
			out.write(HTML_HEADER);
			
			// Building Heading
			out.write(HEADING.replace("%s", SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_4", sysMsgLang)));
			
			// Build result
			out.write(buildResultTable(results, request, sysMsgLang));
			
			out.write(HTML_FOOTER);
			
		} catch (SystemExpiryException e) {
			// The header is written only here or after the lookup succeeds, so each outcome
			// produces exactly one complete page.
			out.write(HTML_HEADER);
			out.write(HEADING.replace("%s", SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_4", sysMsgLang)));
			// The message text is written unescaped.
			out.write(plainMessage(e.getMessage()));
			out.write(HTML_FOOTER);
		} catch (InvalidChineseGlyphException e) {
			out.write(HTML_HEADER);
			out.write(HEADING.replace("%s", SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_4", sysMsgLang)));
			out.write(plainMessage(e.getMessage()));
			out.write(HTML_FOOTER);
		} catch (Exception e) {
			out.write(HTML_HEADER);
			out.write(HEADING.replace("%s", SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_4", sysMsgLang)));
			// Unexpected errors show the generic load-failure message instead of the exception
			// text.
			out.write(plainMessage(SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_3", sysMsgLang)));
			out.write(HTML_FOOTER);
		} finally {
			out.close();
		}
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
	
	/**
	 * Build the result table for input Chinese character
	 * 
	 * @param results The result character with its glyph images
	 * @param request HttpServletRequest 
	 * @return html of the result table
	 */
	private final String buildResultTable(ChineseGlyphDto[] results, HttpServletRequest request, String sysMsgLang) {
		// Row 0 holds the input characters and rows 1..n the images; at least 2 rows are kept so
		// the label row exists even when no character has glyphs. With glyph counts of 3 and 1
		// there are 4 rows and 3 columns.
		int rows = 2;
		int columns = results.length + 1;
		for (ChineseGlyphDto dto : results) {
			if ((dto.getGlyphImgIds().length + 1) > rows) {
				rows = dto.getGlyphImgIds().length + 1;
			}
		}
		String[][] matrix = new String[rows][columns];
			
		fillGrid(results, request, matrix, sysMsgLang);
		
		StringBuffer tableBody = new StringBuffer("<table border=\"1\">");
		for (int row = 0; row < rows; row++) {
			tableBody.append("<tr>");
			for (int column = 0; column < columns; column++) {
				// Null cells are those below a character's last glyph; the empty cell set for a
				// character with no glyphs is treated the same way.
				if (matrix[row][column] != null && !matrix[row][column].equals("")) {
					if (column == 0) {
						tableBody.append("<td class=\"pmi-header1\"");
						// The row-1 label spans all image rows. Column-0 cells in later rows are
						// null and emit no cell, so the rowspan fills them.
						if (row == 1) {
							tableBody.append(" rowspan=\"" + (rows - 1) + "\">");
						} else {
							tableBody.append(">");
						}
						tableBody.append("<label>" + matrix[row][column] + "</label>");
					} else {
						tableBody.append("<td class=\"pmi-body1\">");
						if (row == 0) {
							// Only the character row goes through encodeText(); image cells hold
							// generated session keys.
							tableBody.append("<label class=\"pmi-input-char\">" + encodeText(matrix[row][column]) + "</label>");
						} else {
							tableBody.append("<img src=\"" + buildImageUrl(request, matrix[row][column], sysMsgLang) + "\"/>");
						}
					}
					tableBody.append("</td>");
				} else {
					// Column 0 gets no placeholder, because the rowspan from row 1 covers it.
					if (column != 0) {
						tableBody.append("<td></td>");
					}
				}
			}
			tableBody.append("</tr>");
		}
		tableBody.append("</table>");
		return tableBody.toString();
	}
	
	/**
	 * Fill the table with the input characters and the session keys of their glyph images
	 * 
	 * @param results The result glyph images
	 * @param request HttpServletRequest
	 * @param matrix The target table for output
	 * @return The table with glyph images
	 */
	private final String[][] fillGrid(ChineseGlyphDto[] results, HttpServletRequest request, String[][] matrix, String sysMsgLang) {
		// Column 0 holds the two labels; the characters start at column 1.
		matrix[0][0] = SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_5", sysMsgLang);
		matrix[1][0] = SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_6", sysMsgLang);
		
		int row = 0;
		int column = 1;
		for (ChineseGlyphDto dto : results) {
			row = 0;
			matrix[row][column] = dto.getCharacter();
			++row;
			if (dto.getGlyphImgIds() != null && dto.getGlyphImgIds().length != 0) {
				for (String glyph : dto.getGlyphImgIds()) {
					// Each rendered image gets a fresh random session key. The viewer removes the
					// key on first use, so each URL shows its image only once.
					String sessionId = "pmiGlyphImg-" + UUID.randomUUID();
					request.getSession().removeAttribute(sessionId);
					request.getSession().setAttribute(sessionId, glyph);
					matrix[row][column] = sessionId;
					++row;
				}
			} else {
				// No glyph(s), set empty String format
				matrix[row][column] = "";
			}
			++column;
		}
		
		return matrix;
	}
	
	/**
	 * Generate the glyph viewer servlet URL for an image
	 * 
	 * @param request HttpServletRequest
	 * @param imageId session attribute key of the glyph image
	 * @return the URL of the glyph viewer servlet which shows the image
	 */
	private final String buildImageUrl(HttpServletRequest request, String imageId, String sysMsgLang) {
		StringBuffer imageUrl = new StringBuffer();
		// A caller-supplied viewer URL takes precedence; it is HTML-escaped because it is written
		// into an img src attribute.
		String chineseGlyphViewerUrl = request.getParameter("chineseGlyphViewerUrl");
		if (!StringUtils.isBlank(chineseGlyphViewerUrl)) {
			imageUrl.append(StringEscapeUtils.escapeHtml(chineseGlyphViewerUrl.trim()));
		} else {
			String protocol = request.getScheme();
			String serverName = request.getServerName();
			int serverPort = request.getServerPort();
			String contextPath = request.getContextPath(); 
			imageUrl.append(protocol).append("://").append(serverName);
			// The port is left out only for 80 and 443, whatever the scheme.
			if (serverPort != 80 && serverPort != 443) {
				imageUrl.append(":").append(serverPort);
			}
			imageUrl.append(contextPath);
			imageUrl.append("/").append(DEFAULT_GLYPH_VIEWER_SERVLET);
		}
		imageUrl.append("?").append("sysMsgLang=").append(sysMsgLang);
		// The query string is appended to any given URL with "?", so a supplied URL must not
		// already contain a query.
		imageUrl.append("&imageId=").append(imageId);
		return imageUrl.toString();
	}
	
	/**
	 * Holds the message language so error texts in the lookups use it.
	 */
	private class ChineseGlyphChecker {
		private String sysMsgLang = null;
		
		ChineseGlyphChecker(String sysMsgLang) {
			this.sysMsgLang = sysMsgLang;
		}	
		
		/**
		 * Look up the glyph image ids of each character of the input <br/>
		 * 
		 * @param chiName User inputted Chinese character.
		 * @return An ChineseGlyphDto list with each glyph images
		 * @throws Exception
		 * @throws InvalidChineseGlyphException 
		 */
		final ChineseGlyphDto[] findGlyphs(String chiName) throws Exception, InvalidChineseGlyphException {
			try {
				// Defensive coding, checking whether the input parameter is not empty
				if (chiName == null || chiName.codePointCount(0, chiName.length()) == 0) {
					// If the input text is empty, throw an exception
					throw new InvalidChineseGlyphException(SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_1", this.sysMsgLang));
				}	
				
				// No more than 20 characters.
				if (chiName.codePointCount(0, chiName.length()) > 20) {
					throw new InvalidChineseGlyphException(SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_2", this.sysMsgLang));
				}
				
				String[] chars = this.splitChars(chiName);
				
				ChineseGlyphDto[] results = new ChineseGlyphDto[chars.length];
				int idx = 0;
				for (String character : chars) {
					// Keeps one result per code point in input order, including characters with no
					// glyphs, which get an empty array.
					results[idx] = new ChineseGlyphDto(character, collectGlyphIds(PmiServiceUtil.toUnicode(character, this.sysMsgLang)));
					++idx;
				}
				
				return results;
			} catch (Exception e){
				throw e;
			}
		}
		
		/**
		 * If it match, add glyph fragment names into GlyphImgIds list of ChineseGlyphDto
		 * 
		 * @param character The Chinese character to check
		 * @return The glyph fragment names which match the target unicode
		 * @throws Exception
		 */
		private final String[] collectGlyphIds(String character) throws Exception {
			// The surrogate mapping is applied before counting, so the count and the collection
			// match the same value.
			character = lookupUnicode(character);
			// The array is sized by a separate counting pass over the same map; both passes use
			// the same match test, so every slot is filled.
			String[] glyphs = new String[countGlyphsFor(character)];
			int glyphCount = 0;
			Set<Entry<String,String[]>> m = ChineseGlyphDataModel.getProperty(this.sysMsgLang).entrySet();
			if (glyphs.length > 0) {
				for (Entry<String, String[]> entry : m) {
					if (entry.getValue()[0].equals(character)) {
						glyphs[glyphCount] = entry.getKey();
						glyphCount += 1;
					}
				}
			}
			return glyphs;
		}
		
		/**
		 * Split the input into characters, keeping a surrogate pair together as one character
		 * 
		 * @param chiName User inputted Chinese string
		 * @return String array of each Chinese character which consider that it may be surrogate pair
		 * @throws Exception
		 * @throws InvalidChineseGlyphException 
		 */
		private final String[] splitChars(String chiName) throws Exception, InvalidChineseGlyphException {
			// This repeats the emptiness check from findGlyphs so the method also holds when
			// called on its own.
			if (chiName == null || chiName.codePointCount(0, chiName.length()) == 0) {
				throw new InvalidChineseGlyphException(SystemMessage.getSysMsgDescription("GLYPH_CHECKER_MSG_1", this.sysMsgLang));
			}	
			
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
		
		/**
		 * If it match, increase count + 1<br/>
		 * If no glyph separation information is found, return 0<br/>
		 * 
		 * @param character The Chinese character to check
		 * @return int of glyph number
		 * @throws Exception
		 */
		private final int countGlyphsFor(String character) throws Exception {
			int countGlyphs = 0;
			Set<Entry<String,String[]>> m = ChineseGlyphDataModel.getProperty(this.sysMsgLang).entrySet();
			for (Entry<String, String[]> entry : m) {
				if (entry.getValue()[0].equals(character)) {
					countGlyphs += 1;
				}
			}
			return countGlyphs;
		}
		
		private final String lookupUnicode(String character) throws Exception {
			String key = character;
			Map<String, String> map = ChineseUnicodeMappingDataModel.getProperty(this.sysMsgLang);
			for (Entry<String, String> entry : map.entrySet()) {
				if (character.equals(entry.getKey())) {
					key = entry.getValue();
					break;
				}
			}
			return key;
		}
		
	}
	
	/**
	 * Display error message
	 * 
	 * @param errMsg
	 * @return plain error message text 
	 */
	private final String plainMessage(String errMsg) {
		return errMsg;
	}
	
	/**
	 * Encode the markup characters of a text for HTML output
	 * 
	 * @param text the text to show
	 * @return the text with markup characters encoded
	 */
	private static String encodeText(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
