package org.dordefen.shared.util;

import java.util.Comparator;

public class MyComparator
{
	/** Orders objects by their toString(), ignoring case. */
	public static final Comparator kToStringIgnoreCase = new Comparator()
	{
		public int compare(Object a, Object b)
		{
			// String.valueOf makes null compare as "null" rather than throw.
			return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
		}
	};
}
