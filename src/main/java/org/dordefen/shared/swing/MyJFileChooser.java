/*
 * Static helpers that show a Swing file chooser to save, open or pick a folder, and return the
 * chosen File, or null when the user cancels. Each helper builds a private JFileChooser subclass,
 * sets its validation mode, applies the title and filters through configure, then shows it. The
 * subclass intercepts approval: it first adds the default extension to a bare name, then runs the
 * mode's existence check with a message box. Only when that check passes does it store the
 * adjusted file and let the dialog close.
 */
package org.dordefen.shared.swing;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

public abstract class MyJFileChooser {
	
	private static final boolean kUSE_FILE_DIALOG = true;
	
	private static class MyFileChooser extends javax.swing.JFileChooser {

                /**
                 * "." is relative, so the chooser opens in the process's working directory.
                 */
                public MyFileChooser() {
                        this(new java.io.File("."));
                }

		private MyFileChooser(java.io.File currentDirectory) {
			super(currentDirectory);
			init();
		}

	    private void init() {
	    }


		/**
		 * fMode selects which existence check approveSelection runs; only one applies, and the
		 * last setter called wins.
		 */
		private static final int kModeNone = 0;
		private static final int kModeVerifyOverwrite = 1;
		private static final int kModeNoOverwrite = 2;
		private static final int kModeMustExist = 3;
		
		private int fMode = kModeNone;
		// Set by saveFile: added to a chosen name that has no dot, before the checks below.
		private String fDefaultExtension = null;
		
		public void setPermitAll() { fMode = kModeNone; }
		public void setVerifyOverwrite() { fMode = kModeVerifyOverwrite; }
		public void setNoOverwrite() { fMode = kModeNoOverwrite; }
		public void setMustExist() { fMode = kModeMustExist; }
		
		/**
		 * Each early return skips super.approveSelection, so the chooser stays open and the user
		 * can pick again.
		 */
		public void approveSelection() {
			java.io.File f = getSelectedFile();
			// getExtension gives null only when the name has no dot. So "report" becomes
			// "report.txt", while "report." has an empty extension and is left alone; the checks
			// below then test the adjusted name.
			if (fDefaultExtension != null && getExtension(f) == null) f = setExtension(f, fDefaultExtension);
			if (fMode == kModeNoOverwrite) {
				if (f.exists()) {
					javax.swing.JOptionPane.showMessageDialog(this, "This filename already exists.", "Cannot Overwrite", javax.swing.JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			else if (fMode == kModeMustExist) {
				if (!f.exists()) {
					javax.swing.JOptionPane.showMessageDialog(this, "File does not exist", "File does not exist.", javax.swing.JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			else if (fMode == kModeVerifyOverwrite) {
				if (f.exists()) {
					// "No" or closing the confirmation leaves the chooser open.
					if (javax.swing.JOptionPane.showConfirmDialog(this, "The file " + f.getName() + " already exists, would you like " +
					"to overwrite it?", "Overwrite?", javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.WARNING_MESSAGE) != javax.swing.JOptionPane.YES_OPTION) return;
				}
			} 
			// Stores the adjusted file so that callers reading getSelectedFile get the name with
			// the extension.
			setSelectedFile(f);
			super.approveSelection();
		}
	}

	public static java.io.File saveFile(Component parent) {
		return saveFile(parent, "Save File", null, null, null);
	}
	
	public static java.io.File saveFile(Component parent, String title, org.dordefen.shared.storage.MyFileFilter filter) {
		// The one filter is both the only choice and the active one; configure skips it in the
		// array so it is not listed twice.
		return saveFile(parent, title, null, new javax.swing.filechooser.FileFilter[] { filter }, filter);
	}
	
	public static java.io.File saveFile(
		java.awt.Component parent,
		String title,
		String ok_button_text,
		FileFilter[] filters,
		org.dordefen.shared.storage.MyFileFilter default_filter) {
			return saveFile(parent, null, title, ok_button_text, filters, default_filter);
		}
	
	public static java.io.File saveFile(
		java.awt.Component parent,
		java.io.File initial_value,
		String title,
		String ok_button_text,
		FileFilter[] filters,
		org.dordefen.shared.storage.MyFileFilter default_filter) {
	return saveFile(parent, initial_value, title, ok_button_text, filters, default_filter, false);
	}

	
	/**
	 * With overwrite false the chooser refuses existing names; with true the mode stays none, so
	 * an existing file is returned without confirmation.
	 */
	public static java.io.File saveFile(
		java.awt.Component parent,
		java.io.File initial_value,
		String title,
		String ok_button_text,
		FileFilter[] filters,
		org.dordefen.shared.storage.MyFileFilter default_filter,
		boolean overwrite) {
	
		MyFileChooser c = new MyFileChooser();
		if (!overwrite) c.setNoOverwrite();	
		// If the filter's getDefaultExtension returns null, no extension is added.
		if (default_filter != null) c.fDefaultExtension = default_filter.getDefaultExtension();
			
		configure(c, parent, title, filters, default_filter);
			
		if (initial_value != null) c.setSelectedFile(initial_value);
		// Cancel, closing the window or an error all return null.
		if (c.showSaveDialog(parent) != javax.swing.JFileChooser.APPROVE_OPTION) return null;
		// The chooser added the default extension only when the name had no dot at all. For example
		// "report" becomes "report.txt", while "report.v2" is returned unchanged.
		return c.getSelectedFile();
	}

	public static java.io.File openFile(Component parent,
															java.io.File path,
															 String title,
															 FileFilter filter) {
										return openFile(parent, path, title, new FileFilter[] { filter }, filter);
									}
									
	public static java.io.File openFile(Component parent,
															String title,
															 FileFilter filter) {
										return openFile(parent, null, title, new FileFilter[] { filter }, filter);															}
									
	public static java.io.File openFile(Component parent) {
		return openFile(parent, null, "Select A File", null, null);
	}
	public static java.io.File openFile(Component parent, String title, FileFilter[] filters, FileFilter default_filter) { 
		return openFile(parent, null, title, filters, default_filter);
	}
	
	public static java.io.File openFile(
		Component parent,
 		java.io.File path,
		String title,
		FileFilter[] filters, 
		FileFilter default_filter) { 
		
		MyFileChooser c = new MyFileChooser();
		// Opening always requires the chosen file to exist.
		c.setMustExist();
		
		// A directory only sets where browsing starts. A file path also preselects that file, and
		// JFileChooser uses a non-directory's parent as the current directory.
		if (path != null) {
			c.setCurrentDirectory(path);
			if (! path.isDirectory()) c.setSelectedFile(path);		
		}
		configure(c, parent, title, filters, default_filter);
		if (c.showOpenDialog(parent) != javax.swing.JFileChooser.APPROVE_OPTION)
			return null;
		return c.getSelectedFile();
	}			

public static void setDefaultPath(MyFileChooser c, File default_path) {
	// since we can set just a path, or a path set
	// to a specific file, here is some logic to handle that.
	if (default_path == null) return;
	else if (default_path.isDirectory()) 
		c.setCurrentDirectory(default_path);	
	else 	{
		// For a file, browsing starts in its parent and the file is preselected; a null path
		// leaves the working directory.
		c.setCurrentDirectory(default_path.getParentFile());	
		c.setSelectedFile(default_path);
	}
}	

	public static java.io.File selectFolder(Component parent, String title, String ok_button_text) {
		return selectFolder(parent, null, title, ok_button_text);
	}
	
	public static java.io.File selectFolder(Component parent, java.io.File default_path, String title, String ok_button_text) {
		MyFileChooser c = new MyFileChooser();
		setDefaultPath(c, default_path);
		
		FileSystemView fsv = c.getFileSystemView ();
		File[] roots = fsv.getRoots ();
		for (int i=0; i<roots.length; i++) {
			File root = roots[i];
			System.out.println(i + ": " + root.getPath() + " '" + root.getAbsolutePath() + "'");
		}
		c.setMustExist();
		// Only directories can be chosen, and the must-exist mode rejects a typed folder name that
		// does not exist.
		c.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
		c.setApproveButtonText(ok_button_text);
		configure(c, parent, title, null, null);
		if (c.showOpenDialog(parent) != javax.swing.JFileChooser.APPROVE_OPTION)
			return null;
		return c.getSelectedFile();
	}


	/**
	 * Adds the default filter first, skips it and null entries in the loop so no entry appears
	 * twice, then makes it the active filter. A null default leaves the chooser's own active
	 * filter.
	 */
	private static void configure(
		MyFileChooser c,
		java.awt.Component parent,
		String title,
		FileFilter[] filters,
		FileFilter default_filter) {
			
		if (title != null) c.setDialogTitle(title);
		if (default_filter != null)
			c.addChoosableFileFilter(default_filter);
		if (filters != null) {
			for (int i=0; i<filters.length; i++) {
				FileFilter filter = filters[i];
				if (filter == null || filter == default_filter)
					continue;
				c.addChoosableFileFilter(filter);
			}
		}
		if (default_filter != null) 
			c.setFileFilter(default_filter);
	}
				

	/**
	 * Replaces the text after the last dot, or appends one: "a.tar.gz" with "zip" gives
	 * "a.tar.zip", and "notes" gives "notes.zip". A file with no parent keeps a bare relative
	 * name.
	 */
	public static java.io.File setExtension(java.io.File file, String ext) {
		java.io.File parent = file.getParentFile();
		String name = file.getName();
		int index;
		if ( (index = name.lastIndexOf('.')) < 0)
			name += '.' + ext;
		else name = name.substring(0, index + 1) + ext;
		return new java.io.File(parent, name);
	}

	private static final String getExtension(java.io.File f) { return getExtension(f.getName()); }
	/**
	 * Only the file name is searched, never its directories. "Doc.TXT" gives "txt", "Doc." gives
	 * "", and "Doc" gives null.
	 */
	private static final String getExtension(String name) {
			int index = name.lastIndexOf('.');
			if (index < 0) return null;
			String ext = name.substring(index + 1);
			// normalize
			return ext.toLowerCase();
		}

}
