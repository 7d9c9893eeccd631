package org.dordefen.shared.util;

import java.util.Vector;

public class TextUtils
{
	/**
	 * Splits on a literal delimiter, keeping empty pieces: "a,,b" on "," gives "a", "", "b".
	 */
	public static String[] split(String text, String delimiter)
	{
		Vector pieces = new Vector();
		int start = 0, index;
		while ((index = text.indexOf(delimiter, start)) >= 0)
		{
			pieces.add(text.substring(start, index));
			start = index + delimiter.length();
		}
		// The text after the last delimiter, so a trailing delimiter gives a final empty piece and
		// text without any delimiter comes back whole.
		pieces.add(text.substring(start));
		return (String[]) pieces.toArray(new String[pieces.size()]);
	}

	public static String[] split(String text, char delimiter)
	{
		return split(text, String.valueOf(delimiter));
	}
}
