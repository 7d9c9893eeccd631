package org.dordefen.shared.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

// Special version for debugging; uses standard System.out if no output stream is provided

/** splits output onto two streams */
public class TeeOutputStream extends OutputStream
{
	private final OutputStream
		os1, os2;

	public TeeOutputStream(OutputStream os1) // open output as typical OutputStream
	{
		this(os1, System.out);
	}

	/** use os1 as primary outputstream, but also output a copy to os2 */
	public TeeOutputStream(OutputStream os1, OutputStream os2) // open output as typical OutputStream
	{
		this.os1 = os1;
		// A null secondary falls back to System.out, but a null primary fails on the first write.
		this.os2 = (os2 == null ? System.out : os2);
	}

	public void write(int c) throws IOException
	{
			// The copy is written before the primary. A failure on os2 means the primary never
			// gets that byte.
			os2.write(c);
			this.os1.write(c);
		// Flushes on carriage return (0xD) only, so output ending in a bare line feed stays
		// buffered until flush or close.
		if (c == 0xD)
			this.flush();
	}

	public void close() throws IOException
	{
		this.flush();
			// Closes System.out when it is the secondary stream.
			os2.close();
			os1.close();
	}
	public void flush() throws IOException
	{
			os1.flush();
			os2.flush();
	}

	public static void main(String[] args) throws Exception
	{
		FileOutputStream fos = new FileOutputStream("test.out");
		TeeOutputStream tos = new TeeOutputStream(fos, System.out);
		PrintWriter pw = new PrintWriter(new OutputStreamWriter(tos));

		pw.println("Testing line 1");
		pw.println("Testing line 2");

		pw.close();
	}
}
