package org.dordefen.shared.util.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IOUtils
{
	// a string or char literal (group 1, kept), a // comment, or a /* */ comment
	private static final Pattern COMMENT = Pattern.compile(
		"(\"[^\"\\\\\\n]*(?:\\\\.[^\"\\\\\\n]*)*\"|'[^'\\\\\\n]*(?:\\\\.[^'\\\\\\n]*)*')|//[^\\n]*|/\\*.*?\\*/",
		Pattern.DOTALL);

	/** The file's text with each // and block comment replaced by a space; literals are kept. */
	public static String getContentsOfFileWithoutComments(File file) throws IOException
	{
		// Decoded with the platform's default charset.
		String text = new String(Files.readAllBytes(file.toPath()));
		// Literals match first, so comment markers inside them are kept. quoteReplacement stops a
		// '$' or '\' in a literal from being read as a group reference.
		return COMMENT.matcher(text).replaceAll(m -> m.group(1) != null ? Matcher.quoteReplacement(m.group(1)) : " ");
	}

	/**
	 * Moves fromDir/fromName to toDir/toName, creating toDir first when create_dirs is set. An
	 * existing target is not overwritten; a file moved onto its own place is left as it is.
	 */
	public static void move(String fromDir, String fromName, String toDir, String toName, boolean create_dirs)
		throws IOException
	{
		// If mkdirs fails, the move below throws instead.
		if (create_dirs)
			new File(toDir).mkdirs();
		// Without options, Files.move throws FileAlreadyExistsException when the target exists.
		Files.move(new File(fromDir, fromName).toPath(), new File(toDir, toName).toPath());
	}
}
