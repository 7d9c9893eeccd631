/*
 * Wraps Files.readAllBytes to load a whole file into memory as a byte array; instances hold no
 * state.
 */
package org.dordefen.shared.util.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileIO
{
	/** Returns the whole file's bytes. */
	public byte[] getByteFile(File file) throws IOException
	{
		return Files.readAllBytes(file.toPath());
	}
}
