package org.dordefen.shared.storage;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Vector;

import org.dordefen.shared.util.MyMap;

/**
 * A map that a subclass saves to and loads from XML. Without a root element name the default
 * name is written and any root name is accepted on load; with one, load refuses another.
 */
public abstract class MySettings extends MyMap {
	/**
	 * The root name "settings" is used by the constructors that take no root name.
	 */
	private static final long serialVersionUID = 1L;

	private static final String kDefaultRootElementName = "settings";

	/** Scalar values go in element content when set, else in a Value attribute. */
	protected boolean use_content_not_value;
	/** Set by load when the file's root named the mode it was written with. */
	protected boolean auto_detected_use_content_not_value = false;
	protected boolean convert_unknown_to_map = false;
	protected boolean ignore_root_element_name;
	protected String root_element_name;
	protected boolean ignore_missing_values = false;

	/** Translators for custom types; a caller adds its own, e.g. StorageFile.kTranslator. */
	public Vector translators = new Vector();

	public MySettings() { this(false); }

	public MySettings(String root_element) { this(false, root_element); }

	public MySettings(boolean fUseContentNotValue, String root_element) {
		use_content_not_value = fUseContentNotValue;
		root_element_name = root_element;
		// A root name given here must match on load.
		ignore_root_element_name = false;
	}

	public MySettings(boolean fUseContentNotValue) {
		this(fUseContentNotValue, kDefaultRootElementName);
		// Set after this(...) because the delegated constructor has just set it to false.
		ignore_root_element_name = true;
	}

	public boolean getIgnoreMissingValues() { return ignore_missing_values; }

	protected static String getUniqueName() { return Token.getUniqueName(); }

	protected static boolean isLegalXMLName(String s) { return Token.isLegalXMLName(s); }

	protected abstract void save(Writer outWriter) throws Exception;

	public abstract void load(Reader inReader) throws Exception;

	public void save(File file) throws Exception {
		// FileWriter uses the platform's default charset. The writer is closed even when save
		// throws.
		Writer writer = new FileWriter(file);
		try {
			save(writer);
		} finally {
			writer.close();
		}
	}

	public void load(File file) throws Exception {
		// As in save, the reader is closed in finally whether load succeeds or throws.
		Reader reader = new FileReader(file);
		try {
			load(reader);
		} finally {
			reader.close();
		}
	}
}
