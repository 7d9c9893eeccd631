package org.dordefen.shared.util;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  PrintStream that tacks on a time stamp after each line of output.
 *
 *
 *
 */
public class TimeStampPrintStream extends PrintStream
{
    /**
     * Each println writes the value, then the time stamp in parentheses, then the line break, and
     * flushes.
     */
    public TimeStampPrintStream(OutputStream os)
    {
        super(os);
    }

    private void writeTimeStamp()
    {
        // kk is hour 1-24, so midnight shows as 24.
        String timestamp_format = "kk:mm:ss";
        writeTimeStamp(timestamp_format);
    }

    private void writeTimeStamp(String timestamp_format)
    {
        // A new formatter is created per line because SimpleDateFormat is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat(timestamp_format);
        String datetime = formatter.format(new Date());
        super.print(" (" + datetime + ")");
    }

	//
	// the following are an attempt at overriding the println method
	// calls, so we can add a timetamp after each line is printed
	//

    public void println()
    {
        writeTimeStamp();
        // The no-argument println is called last by every overload, so each line gets exactly one
        // stamp.
        super.println();
        super.flush();
    }

    public void println(boolean x)
    {
        super.print(x);
        // Calls this class's println(), not super's, so the stamp is written before the newline.
        println();
    }
    public void println(char x)
    {
        super.print(x);
        println();
    }
    public void println(int x)
    {
        super.print(x);
        println();
	}
    public void println(long x)
    {
        super.print(x);
        println();
    }
    public void println(float x)
    {
        super.print(x);
        println();
    }
    public void println(double x)
    {
        super.print(x);
        println();
    }
    public void println(char[] x)
    {
        super.print(x);
        println();
    }
    public void println(String x)
    {
        super.print(x);
        println();
    }
    public void println(Object x)
    {
        super.print(x);
        println();
    }
}
