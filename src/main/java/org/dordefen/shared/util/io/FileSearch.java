package org.dordefen.shared.util.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileSearch
{
	/** The first line of the file that contains text, or null when none does. */
	public static String findLineContaining(File file, String text) throws IOException
	{
		// FileReader decodes with the platform's default charset. The finally block closes the
		// reader on every path, the early return included.
		BufferedReader reader = new BufferedReader(new FileReader(file));
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
				if (line.indexOf(text) >= 0)
					return line;
			return null;
		}
		finally
		{
			reader.close();
		}
	}

	/**
	 * Literal replace-all in the file; the file is written back only when it changed. Bytes are
	 * read and written as ISO-8859-1, one char each, so the rest of the file keeps its bytes
	 * whatever its encoding.
	 */
	public static void replace(File file, String find, String replace) throws IOException
	{
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		String replaced = text.replace(find, replace);
		// Unchanged files are never rewritten, so their timestamps stay as they were.
		if (!replaced.equals(text))
			Files.write(file.toPath(), replaced.getBytes(StandardCharsets.ISO_8859_1));
	}
}
