package org.dordefen.shared.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
  * This class is a collection of static methods and constants used to
  * formatting various numbers and data types.
  *
  * Currently, it has rudimentary support for doubles and getting into
  * lower order magnitudes (100 thousands, MB, GB, etc..).  It has a
  * little bit of support for currency formatting, but definitely
  * needs to be reworked.
*/

public class MyNumberFormat
{
	/**
	 * Uses the default locale's currency, shared by all instances. NumberFormat is not
	 * thread-safe.
	 */
	private static final NumberFormat kDollars = DecimalFormat.getCurrencyInstance();

	public String getDollarsFromCents(long cents)
	{
		// Example: 12345 cents formats as 123.45 in the locale currency.
		return (kDollars.format((double)(cents) / 100.0));
	}
	public String getDollarsFromCents(Number cents)
	{
		return (getDollarsFromCents(cents.longValue()));
	}

	private static final NumberFormat kPercentage = DecimalFormat.getPercentInstance();

	public String getPercentage(double d)
	{
		return (kPercentage.format(d));
	}

	public static final NumberFormat kSingleDigitAccuracy = NumberFormat.getNumberInstance();
	public static final NumberFormat kDoubleDigitAccuracy = NumberFormat.getNumberInstance();

	static
	{
		kSingleDigitAccuracy.setMinimumFractionDigits(1);
		kSingleDigitAccuracy.setMaximumFractionDigits(1);

		kDoubleDigitAccuracy.setMinimumFractionDigits(2);
		kDoubleDigitAccuracy.setMaximumFractionDigits(2);
	}

	public String getBytes(double bytes)
	{
		// Uses decimal units (1000, not 1024), and the thresholds are strict. Exactly 1000 bytes
		// prints as "1000 bytes".
		if (bytes > 1000.0 * 1000.0 * 1000.0)
			return (kDoubleDigitAccuracy.format(bytes / (1000.0 * 1000.0 * 1000.0)) + " GB");
		if (bytes > 1000.0 * 1000.0)
			return (kDoubleDigitAccuracy.format(bytes / (1000.0 * 1000.0)) + " MB");
		if (bytes > 1000.0)
			return (kDoubleDigitAccuracy.format(bytes / (1000.0)) + " KB");
		return ((long) bytes + " bytes");
	}
}
