package org.dordefen.shared.util;

/**
 * Formats times and durations as text.
 */
public class MyDateFormat
{
	/**
	 * Returns a duration as minutes and seconds, "1:05", or from one hour on as hours, minutes and
	 * seconds, "2:03:04".
	 */
	public String getDurationShort(long ms)
	{
		// Integer division truncates, e.g. 65999 ms gives "1:05", 3599000 gives "59:59" and
		// 7384000 gives "2:03:04".
		long seconds = ms / 1000;
		long minutes = seconds / 60;
		long hours = minutes / 60;
		if (hours > 0)
			return (hours + ":" + twoDigits(minutes % 60) + ":" + twoDigits(seconds % 60));
		return (minutes + ":" + twoDigits(seconds % 60));
	}

	private static String twoDigits(long value)
	{
		return (value < 10 ? "0" + value : "" + value);
	}
}
