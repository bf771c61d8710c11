package com.belleria.framework.util;

/**
 * Text helpers.
 */
public final class TextUtil
{
	private TextUtil()
	{
	}

	/**
	 * The text without surrounding blanks; null or blank text reads as "0".
	 */
	public static String normalize(String text)
	{
		if (text == null || text.trim().length() == 0)
		{
			return "0";
		}
		return text.trim();
	}
}
