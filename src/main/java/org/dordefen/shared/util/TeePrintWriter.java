package org.dordefen.shared.util;

import java.io.PrintWriter;
import java.io.Writer;

public class TeePrintWriter extends PrintWriter
{
	private static class MyWriter extends Writer
	{
		private final PrintWriter
			os1, os2;

		public MyWriter(PrintWriter os1, PrintWriter os2)
		{
			this.os1 = os1;
			this.os2 = (os2 == null ? new PrintWriter(System.out) : os2);
		}

		public void close()
		{
			// Closing also closes both underlying writers, including any System.out wrapper.
			os1.close();
			os2.close();
		}

		public void flush()
		{
			os1.flush();
			os2.flush();
		}

		/**
		 * Flushes both writers after every write, so output appears immediately on both, at the
		 * cost of buffering.
		 */
		public void write(char[] cbuf, int off, int len)
		{
			os1.write(cbuf, off, len);
			os2.write(cbuf, off, len);
			os1.flush();
			os2.flush();
		}
	};

	public TeePrintWriter(PrintWriter os1) // open output as typical OutputStream
	{
		this(os1, new PrintWriter(System.out));
	}

	/** use os1 as primary outputstream, but also output a copy to os2 */
	public TeePrintWriter(PrintWriter os1, PrintWriter os2) // open output as typical OutputStream
	{
		super(new MyWriter(os1, os2));
	}
}
