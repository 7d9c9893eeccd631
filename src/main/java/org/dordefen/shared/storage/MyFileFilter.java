package org.dordefen.shared.storage;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter for one extension; it accepts directories, so the user can browse.
 */
public class MyFileFilter extends FileFilter
{
	private final String description;
	/**
	 * Stored as given; the case is folded at each match.
	 */
	private final String extension;

	/**
	 * @param extension without the dot, e.g. "txt"; matched ignoring case.
	 */
	public MyFileFilter(String description, String extension)
	{
		this.description = description;
		this.extension = extension;
	}

	public boolean accept(File f)
	{
		// Matching "." + extension means "notxt" is not taken for "txt". Directories always pass
		// so the chooser can open them.
		return (f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase()));
	}

	public String getDescription()
	{
		return description;
	}

	/** The extension without the dot, which MyJFileChooser.saveFile adds to a bare name. */
	public String getDefaultExtension()
	{
		return extension;
	}
}
