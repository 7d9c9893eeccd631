/*
 * Appends a " (time)" stamp, formatted with the kk:mm:ss pattern, only when println() is called
 * with no arguments, then flushes. Each typed println prints its value and ends the line itself,
 * with no stamp and no flush. Every line ends with a carriage return and line feed rather than the
 * platform line separator.
 */
package org.dordefen.shared.util;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  PrintWriter that tacks on a time stamp when println() is called without arguments.
 *
 *
 */
public class TimeStampPrintWriter extends PrintWriter
{
	public TimeStampPrintWriter(OutputStream os)
	{
		super(os);
	}

	private void writeTimeStamp()
	{
		String timestamp_format = "kk:mm:ss";
		writeTimeStamp(timestamp_format);
	}

	private void writeTimeStamp(String timestamp_format)
	{
		SimpleDateFormat formatter = new SimpleDateFormat(timestamp_format);
		String datetime = formatter.format(new Date());
		super.print(" (" + datetime + ")");
	}

	//
	// the following override the println method calls;
	// only the argument-less println adds a timestamp
	//

	public void println()
	{
		writeTimeStamp();
		newline();
		super.flush();
	}

	public void println(boolean x)
	{
		// Calls newline directly instead of println(), so no stamp is written here.
		super.print(x);
		newline();
	}
	public void println(char x)
	{
		super.print(x);
		newline();
	}
	public void println(int x)
	{
		super.print(x);
		newline();
	}
	public void println(long x)
	{
		super.print(x);
		newline();
	}
	public void println(float x)
	{
		super.print(x);
		newline();
	}
	public void println(double x)
	{
		super.print(x);
		newline();
	}
	public void println(char[] x)
	{
		super.print(x);
		newline();
	}
	public void println(String x)
	{
		super.print(x);
		newline();
	}
	public void println(Object x)
	{
		super.print(x);
		newline();
	}

	/**
	 * Writes \r\n explicitly, so the line ending is the same on every platform.
	 */
	private void newline()
	{
		super.print('\r');
		super.print('\n');
	}
}
