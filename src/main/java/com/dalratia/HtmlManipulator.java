package com.dalratia;

import org.apache.commons.text.StringEscapeUtils;

public class HtmlManipulator
{
	/**
	 * Decodes named and numeric HTML entities (&amp;amp; &amp;#8217; ...) and leaves the tags as they are.
	 */
	public static String replaceHtmlEntities(String html)
	{
		return StringEscapeUtils.unescapeHtml4(html);
	}
}
