/*
 * Converts a settings map to and from XML through NanoXML. save builds a root element tagged with
 * use_content_not_value, adds one child per entry in case-insensitive key order and writes the
 * tree; load parses a document, uses that flag only while reading, checks the root name and puts
 * each decoded child back. Every element's Type attribute selects its codec: registered
 * translators are tried first, then the built-in types table, and when decoding, an unknown type
 * can fall back to the map codec. Maps, vectors and int arrays recurse through toXMLElement and
 * XMLElementToObject, so nested values follow the same dispatch.
 */
package org.dordefen.shared.storage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.IXMLReader;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLElement;
import net.n3.nanoxml.XMLParserFactory;
import net.n3.nanoxml.XMLWriter;

import org.dordefen.shared.util.BasicConstants;
import org.dordefen.shared.util.Debug;
import org.dordefen.shared.util.MyComparator;
import org.dordefen.shared.util.MyMap;

/**
 * Reads and writes the inherited entries, the root name, the flags and the translators list; each
 * codec below receives this instance so it can recurse and read getIgnoreMissingValues.
 */
public class MySettings1 extends org.dordefen.shared.storage.MySettings {
	private static final long serialVersionUID = 1L;

	// unique name if rename happened (for use with RawName attribute).
	private static IXMLElement getElement(String name_raw) {
		// A key that fails isLegalXMLName cannot be an element name, so the element takes
		// getUniqueName() and the original key goes in RawName; getName undoes this when reading,
		// so any string key survives the round trip.
		String name = name_raw;
		boolean name_substituted = false;
		if (!isLegalXMLName(name_raw)) {
			name = getUniqueName();
			name_substituted = true;
		}

		IXMLElement result = new XMLElement(name);
		if (name_substituted)
			result.setAttribute("RawName", name_raw);

		return result;
	}

	/**
	 * RawName wins over the element's full name, so only elements renamed by getElement report
	 * something other than their tag; the result is always a String, whatever type the key had
	 * before saving.
	 */
	private static String getName(IXMLElement element) {
		String name = element.getAttribute("RawName");
		if (name == null)
			name = element.getFullName();
		return name;
	}

	/**
	 * A codec for one value kind: encode writes its signature into the Type attribute, and decode
	 * is chosen by matching that attribute. handleClassType is an instanceof test, so a subclass
	 * instance is claimed by the first entry in types that accepts a supertype. For scalar kinds,
	 * fUseContentNotValue chooses between element text and a Value attribute; decode must be
	 * called with the same setting that was used to write.
	 */
	private static abstract class Type {
		// returns signature
		public abstract String getSignature();
		public abstract Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception;
		public abstract IXMLElement encode (boolean fUseContentNotValue, MySettings1 map, String key, Object o);
		public abstract boolean handleClassType(Object o);

		/**
		 * A null value leaves no child at all, so containers simply omit it. Encoding goes back
		 * through map.toXMLElement, so nested values may use translators or any built-in type; a
		 * value nothing can encode is logged with a stack dump and dropped rather than aborting
		 * the save.
		 */
		protected void addChild(MySettings1 map, IXMLElement parent, String key, Object value) {
			if (value == null)
				return;

			IXMLElement child = map.toXMLElement(key, value);
			if (child == null) {
				Debug.debug("couldn't encode("+ key +"): "+ Debug.getType(value) +" ("+ value +")");
				Debug.dumpStack();
			} else
			if (child != null)
				parent.addChild(child);
		}
	}

	/**
	 * Kept in its own field as well as in types, because XMLElementToObject reuses it to decode
	 * unknown Type signatures as plain maps when convert_unknown_to_map is set.
	 */
	private static final Type kType_Map = new Type() {
		public String getSignature() { return "Map"; }
		public boolean handleClassType(Object o) { return o instanceof Map; }
		public IXMLElement encode (boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
			java.util.Map value = (java.util.Map)o;
			IXMLElement result = getElement(name);
			result.setAttribute("Type", getSignature());

			// Sorting on toString ignoring case makes the output order independent of the map's
			// iteration order; for example, keys "b" and "A" are written as A and then b.
			Vector keys = new Vector(value.keySet());
			Collections.sort(keys, MyComparator.kToStringIgnoreCase);

			for (int i=0; i<keys.size(); i++) {
				Object key = keys.get(i);
				Object val = value.get(key);

				// Each key is written by its toString, so non-String keys come back as Strings
				// after a load.
				addChild(map, result, key.toString(), val);
			}

			return result;
		}
		// Rebuilds a MyMap with one entry per child, keyed by getName. A child that decodes to
		// null, such as one with no Type attribute, is left out rather than stored as a null
		// value.
		public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
			java.util.Map value = new MyMap();

			Vector children = elt.getChildren();
			// An element with no children decodes to an empty map, not to null.
			if (children == null)
				return value;

			for (int i=0; i<children.size(); i++) {
				IXMLElement child = (IXMLElement)children.get(i);

				String child_name = MySettings1.getName(child);
				Object child_value = map.XMLElementToObject(child);
				if (child_value != null)
					value.put(child_name, child_value);
			}

			return value;
		}
	};

	/**
	 * Order matters: encoding takes the first entry whose handleClassType accepts the value, and
	 * decoding takes the first entry whose signature equals the Type attribute.
	 */
	private static final Type[] types = new Type[]{
		new Type() {
			public String getSignature() { return "Boolean"; }
			public boolean handleClassType(Object o) { return o instanceof Boolean; }
			public IXMLElement encode (boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Boolean value = (Boolean)o;
				IXMLElement result = getElement(name);

				result.setAttribute("Type", getSignature());

				if (fUseContentNotValue)
					result.setContent(value.booleanValue() ? "true" : "false");
				else
					result.setAttribute("Value", value.booleanValue() ? "true" : "false");

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String value;
				if (fUseContentNotValue)
					value = elt.getContent();
				else
					value = elt.getAttribute("Value", null);

				// With ignoreMissingValues off, a missing value is an error; with it on, decode
				// returns null and the caller drops the entry.
				if (!map.getIgnoreMissingValues() && value == null)
					throw new Exception("readXMLBoolean: missing value("+ elt.getName() +").");

				if (value == null)
					return null;

				// Only the exact text "true" gives TRUE; "TRUE", "yes" or "1" all decode as false.
				return new Boolean(value.compareTo("true") == 0);
			}
		},

		new Type() {
			public String getSignature() { return "ByteArray"; }
			public boolean handleClassType(Object o) { return o instanceof byte[]; }
			public IXMLElement encode (boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				byte[] value = (byte[])o;
				IXMLElement result = getElement(name);

				result.setAttribute("Type", getSignature());

				// The bytes always go in the element text, whatever the flag is. The MIME encoder
				// breaks long output into lines, and the MIME decoder below skips the line
				// separators, so the two match.
				String s = Base64.getMimeEncoder().encodeToString(value);

				result.setContent(s);

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String value = elt.getContent();

				if (!map.getIgnoreMissingValues() && value == null)
					throw new Exception("XMLToByteArray: missing value("+ elt.getName() +").");

				if (value == null)
					return null;

				// Malformed Base64 is logged and yields null instead of an exception, so the entry
				// is dropped silently.
				try {
					return Base64.getMimeDecoder().decode(value);
				} catch (IllegalArgumentException ex1) {
					Debug.debug(this.getClass(), ex1);
				}

				return null;
			}
		},

		new Type() {
			private static final String k_Size_Key = "Size";
			public String getSignature() { return "IntArray"; }
			public boolean handleClassType(Object o) { return o instanceof int[]; }
			public IXMLElement encode (boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				int[] value = (int[])o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// Written as Size plus Integer children e0, e1, ...; for example, {7, 9} becomes
				// Size="2" with e0 holding 7 and e1 holding 9, each stored as text or as Value
				// according to the flag.
				result.setAttribute(k_Size_Key, ""+ value.length);

				for (int i=0; i<value.length; i++) {
					Object object = new Integer(value[i]);
					addChild(map, result, "e"+ i, object);
				}

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				// Without Size, or with any eN child missing, the whole array decodes to null
				// rather than to a partial array.
				String sSize = elt.getAttribute(k_Size_Key, null);
				if (sSize == null)
					return null;

				int size = Integer.parseInt(sSize);

				int[] result = new int[size];

				for (int i=0; i<size; i++) {
					IXMLElement child = elt.getFirstChildNamed("e"+ i);
					if (child == null)
						return null;

					Object child_value = map.XMLElementToObject(child);
					// Each child must decode to an Integer; any other result makes this cast
					// throw, and the exception propagates to the caller of decode.
					result[i] = ((Integer)child_value).intValue();
				}

				return result;
			}
		},

		new Type() {
			public String getSignature() { return "Point"; }
			public boolean handleClassType(Object o) { return o instanceof Point; }
			public IXMLElement encode (boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Point value = (Point)o;
				IXMLElement result = getElement(name);

				result.setAttribute("Type", getSignature());

				// Coordinates always go in attributes, whatever the flag is; the same holds for
				// Dimension, Color, Font and the rectangle kinds.
				result.setAttribute("x", value.x +"");
				result.setAttribute("y", value.y +"");

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				// An absent attribute reaches Integer.parseInt as null, which throws
				// NumberFormatException; ignoreMissingValues is not consulted here.
				int x = Integer.parseInt(elt.getAttribute("x", null));
				int y = Integer.parseInt(elt.getAttribute("y", null));
				return new Point(x, y);
			}
		},

		new Type() {
			public String getSignature() { return "Dimension"; }
			public boolean handleClassType(Object o) { return o instanceof Dimension; }
			public IXMLElement encode (boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Dimension value = (Dimension)o;
				IXMLElement result = getElement(name);

				result.setAttribute("Type", getSignature());

				result.setAttribute("width", value.width +"");
				result.setAttribute("height", value.height +"");

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				int width = Integer.parseInt(elt.getAttribute("width", null));
				int height = Integer.parseInt(elt.getAttribute("height", null));
				return new Dimension(width, height);
			}
		},

		new Type() {
			public String getSignature() { return "Color"; }
			public boolean handleClassType(Object o) { return o instanceof Color; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Color value = (Color)o;
				IXMLElement result = getElement(name);

				result.setAttribute("Type", getSignature());

				// Only red, green and blue are stored, so a decoded colour is always opaque;
				// Color(255, 0, 0, 128) comes back with alpha 255.
				result.setAttribute("red", value.getRed() +"");
				result.setAttribute("green", value.getGreen() +"");
				result.setAttribute("blue", value.getBlue() +"");

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				int red = Integer.parseInt(elt.getAttribute("red", null));
				int green = Integer.parseInt(elt.getAttribute("green", null));
				int blue = Integer.parseInt(elt.getAttribute("blue", null));
				// The Color constructor throws IllegalArgumentException if an edited file holds a
				// component outside 0..255.
				return new Color(red, green, blue);
			}
		},

		new Type() {
			public String getSignature() { return "Date"; }
			public boolean handleClassType(Object o) { return o instanceof Date; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Date value = (Date)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// The date is stored as milliseconds since the epoch in decimal, which keeps the
				// exact instant.
				if (fUseContentNotValue)
					result.setContent(""+ value.getTime());
				else
					result.setAttribute("Value", ""+ value.getTime());

				return result;
			}
			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String value;
				if (fUseContentNotValue)
					value = elt.getContent();
				else
					value = elt.getAttribute("Value", null);

				if (!map.getIgnoreMissingValues() && value == null)
					throw new Exception("XMLToDate: missing value("+ elt.getName() +").");

				if (value == null)
					return null;

				try {
					// A non-numeric value is logged and the NumberFormatException is rethrown to
					// the caller.
					return new Date(Long.parseLong(value));
				} catch (Exception ex1) {
					Debug.debug("error value", value);
					throw ex1;
				}
			}
		},

		new Type() {
			public String getSignature() { return "GregorianCalendar"; }
			public boolean handleClassType(Object o) { return o instanceof GregorianCalendar; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				GregorianCalendar value = (GregorianCalendar)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// Only the instant is saved; the time zone and other calendar settings are not
				// stored.
				if (fUseContentNotValue)
					result.setContent(""+ value.getTime().getTime());
				else
					result.setAttribute("Value", ""+ value.getTime().getTime());

				return result;
			}
			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String value;
				if (fUseContentNotValue)
					value = elt.getContent();
				else
					value = elt.getAttribute("Value", null);

				if (!map.getIgnoreMissingValues() && value == null)
					throw new Exception("missing value("+ elt.getName() +").");

				if (value == null)
					return null;

				try {
					// new GregorianCalendar() uses the default zone and locale, so a restored
					// calendar shows the saved instant in the loading machine's zone.
					GregorianCalendar result = new GregorianCalendar();
					result.setTimeInMillis(Long.parseLong(value));
					return result;
				} catch (Exception ex1) {
					Debug.debug("error value", value);
					throw ex1;
				}
			}
		},

		new Type() {
			public String getSignature() { return "Dimension"; }
			public boolean handleClassType(Object o) { return o instanceof Dimension; }
			public IXMLElement encode (boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Dimension value = (Dimension)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				result.setAttribute("width", value.width +"");
				result.setAttribute("height", value.height +"");

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				int width = Integer.parseInt(elt.getAttribute("width", null));
				int height = Integer.parseInt(elt.getAttribute("height", null));
				return new Dimension(width, height);
			}
		},

		new Type() {
			public String getSignature() { return "File"; }
			public boolean handleClassType(Object o) { return o instanceof File; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				File value = (File)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// The absolute path is stored, so a relative File is resolved against the working
				// directory at save time and loads back as absolute.
				if (fUseContentNotValue)
					result.setContent(value.getAbsolutePath());
				else
					result.setAttribute("Value", value.getAbsolutePath());

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String value;
				if (fUseContentNotValue)
					value = elt.getContent();
				else
					value = elt.getAttribute("Value", null);

				if (!map.getIgnoreMissingValues() && value == null)
					throw new Exception("XMLToFile: missing value("+ elt.getName() +").");

				if (value == null)
					return null;

				return new File(value);
			}
		},

		new Type() {
			public String getSignature() { return "Font"; }
			public boolean handleClassType(Object o) { return o instanceof Font; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Font value = (Font)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// getSize is the integer point size, so a fractional size set through deriveFont
				// is rounded when saved.
				result.setAttribute("name", value.getName() +"");
				result.setAttribute("style", value.getStyle() +"");
				result.setAttribute("size", value.getSize() +"");

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String s_name = elt.getAttribute("name", null);
				String s_style = elt.getAttribute("style", null);
				String s_size = elt.getAttribute("size", null);

				// Unlike the scalar codecs, a missing attribute always throws, even when
				// ignoreMissingValues is on.
				if (s_name == null || s_style == null || s_size == null)
					throw new Exception("getXMLFont: missing elements.");

				int i_style = Integer.parseInt(s_style);
				int i_size = Integer.parseInt(s_size);

				return new Font(s_name, i_style, i_size);
			}
		},

		new Type() {
			public String getSignature() { return "Integer"; }
			public boolean handleClassType(Object o) { return o instanceof Integer; }
			public IXMLElement encode (boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Integer value = (Integer)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// Stored in decimal; for example, -5 becomes "-5" either as element text or as the
				// Value attribute.
				if (fUseContentNotValue)
					result.setContent(""+ value.intValue());
				else
					result.setAttribute("Value", ""+ value.intValue());

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String value;
				if (fUseContentNotValue)
					value = elt.getContent();
				else
					value = elt.getAttribute("Value", null);

				if (!map.getIgnoreMissingValues() && value == null)
					throw new Exception("XMLToInteger: missing value("+ elt.getName() +").");

				if (value == null)
					return null;

				try {
					return new Integer(Integer.parseInt(value));
				} catch (Exception ex1) {
					Debug.debug("error value", value);
					throw ex1;
				}
			}
		},

		new Type() {
			public String getSignature() { return "Double"; }
			public boolean handleClassType(Object o) { return o instanceof Double; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Double value = (Double)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// Double.toString output parses back to the same double, so the value round-trips
				// exactly; NaN and Infinity are written as text that parseDouble also accepts.
				if (fUseContentNotValue)
					result.setContent(""+ value.doubleValue());
				else
					result.setAttribute("Value", ""+ value.doubleValue());

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String value;
				if (fUseContentNotValue)
					value = elt.getContent();
				else
					value = elt.getAttribute("Value", null);

				if (!map.getIgnoreMissingValues() && value == null)
					throw new Exception("XMLToDouble: missing value("+ elt.getName() +").");

				if (value == null)
					return null;

				try {
					return new Double(Double.parseDouble(value));
				} catch (Exception ex1) {
					Debug.debug("error value", value);
					throw ex1;
				}
			}
		},

		new Type() {
			public String getSignature() { return "Float"; }
			public boolean handleClassType(Object o) { return o instanceof Float; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Float value = (Float)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// Float.toString round-trips through parseFloat in the same way as Double does.
				if (fUseContentNotValue)
					result.setContent(""+ value.floatValue());
				else
					result.setAttribute("Value", ""+ value.floatValue());

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String value;
				if (fUseContentNotValue)
					value = elt.getContent();
				else
					value = elt.getAttribute("Value", null);

				if (!map.getIgnoreMissingValues() && value == null)
					throw new Exception("XMLToFloat: missing value("+ elt.getName() +").");

				if (value == null)
					return null;

				try {
					return new Float(Float.parseFloat(value));
				} catch (Exception ex1) {
					Debug.debug("error value", value);
					throw ex1;
				}
			}
		},

		new Type() {
			public String getSignature() { return "Byte"; }
			public boolean handleClassType(Object o) { return o instanceof Byte; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Byte value = (Byte)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				if (fUseContentNotValue)
					result.setContent(""+ value.byteValue());
				else
					result.setAttribute("Value", ""+ value.byteValue());

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String value;
				if (fUseContentNotValue)
					value = elt.getContent();
				else
					value = elt.getAttribute("Value", null);

				if (!map.getIgnoreMissingValues() && value == null)
					throw new Exception("XMLToByte: missing value("+ elt.getName() +").");

				if (value == null)
					return null;

				try {
					// parseByte accepts only -128..127, so an edited value such as "200" throws
					// after being logged.
					return new Byte(Byte.parseByte(value));
				} catch (Exception ex1) {
					Debug.debug("error value", value);
					throw ex1;
				}
			}
		},

		new Type() {
			public String getSignature() { return "Long"; }
			public boolean handleClassType(Object o) { return o instanceof Long; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Long value = (Long)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				if (fUseContentNotValue)
					result.setContent(""+ value.longValue());
				else
					result.setAttribute("Value", ""+ value.longValue());

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String value;
				if (fUseContentNotValue)
					value = elt.getContent();
				else
					value = elt.getAttribute("Value", null);

				if (!map.getIgnoreMissingValues() && value == null)
					throw new Exception("XMLToLong: missing value("+ elt.getName() +").");

				if (value == null)
					return null;

				try {
					// Long.parseLong rejects text beyond the long range and anything that is not a
					// whole number, such as "1.0".
					return new Long(Long.parseLong(value));
				} catch (Exception ex1) {
					Debug.debug("error value", value);
					throw ex1;
				}
			}
		},

		kType_Map,

		new Type() {
			public String getSignature() { return "Rectangle"; }
			public boolean handleClassType(Object o) { return o instanceof Rectangle; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Rectangle value = (Rectangle)o;

				IXMLElement result = getElement(name);

				result.setAttribute("Type", getSignature());

				// All four int fields are attributes, so the rectangle is restored field for
				// field.
				result.setAttribute("x", value.x +"");
				result.setAttribute("y", value.y +"");
				result.setAttribute("width", value.width +"");
				result.setAttribute("height", value.height +"");

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				int x = Integer.parseInt(elt.getAttribute("x", null));
				int y = Integer.parseInt(elt.getAttribute("y", null));
				int width = Integer.parseInt(elt.getAttribute("width", null));
				int height = Integer.parseInt(elt.getAttribute("height", null));
				return new Rectangle(x, y, width, height);
			}
		},

		new Type() {
			public String getSignature() { return "Rectangle2D"; }
			// Only Rectangle2D.Float instances match this entry, and decode always builds a
			// Rectangle2D.Float.
			public boolean handleClassType(Object o) { return o instanceof Rectangle2D.Float; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Rectangle2D.Float value = (Rectangle2D.Float)o;

				IXMLElement result = getElement(name);

				result.setAttribute("Type", getSignature());

				// The float fields are written with Float.toString, and Float.parseFloat reads
				// them back exactly.
				result.setAttribute("x", value.x +"");
				result.setAttribute("y", value.y +"");
				result.setAttribute("width", value.width +"");
				result.setAttribute("height", value.height +"");

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				float x = Float.parseFloat(elt.getAttribute("x", null));
				float y = Float.parseFloat(elt.getAttribute("y", null));
				float width = Float.parseFloat(elt.getAttribute("width", null));
				float height = Float.parseFloat(elt.getAttribute("height", null));
				return new Rectangle2D.Float(x, y, width, height);
			}
		},

		new Type() {
			public String getSignature() { return "String"; }
			public boolean handleClassType(Object o) { return o instanceof String; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				String value = (String)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// Any string goes through unchanged; an empty string is stored as empty content or
				// an empty Value.
				if (fUseContentNotValue)
					result.setContent(value);
				else
					result.setAttribute("Value", value);

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String value;
				if (fUseContentNotValue)
					value = elt.getContent();
				else
					value = elt.getAttribute("Value", null);

				// With ignoreMissingValues on, a missing value returns null, which the caller
				// drops.
				if (!map.getIgnoreMissingValues() && value == null)
					throw new Exception("XMLToString2: missing value("+ elt.getName()
						+", "+ fUseContentNotValue +").");
				return value;
			}
		},

		new Type() {
			// Attribute prefix; element i is written as this prefix followed by i.
			private static final String sval = "SVAL";
			public String getSignature() { return "StringArray"; }
			public boolean handleClassType(Object o) { return o instanceof String[]; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				String[] value = (String[])o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// Elements become attributes SVAL0, SVAL1, ...; for {"a","b"} this gives SVAL0="a"
				// SVAL1="b". A null element gets none, and then the count goes in Size.
				for (int i=0; i<value.length; i++)
					if (value[i] == null) result.setAttribute("Size", ""+ value.length);
					else result.setAttribute(sval +""+ i, ""+ value[i]);

				return result;
			}

			// Worked example: {"a", null, "c"} is written as SVAL0="a", SVAL2="c" and Size="3". On
			// reading, i=0 gives "a"; i=1 finds no attribute, but 1<3, so null is added; i=2 gives
			// "c"; at i=3 there is no attribute and 3<3 fails, which yields {"a", null, "c"}.
			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				Vector svec = new Vector(10, 5);

				int i = 0;
				// Reading stops at the first missing index at or past Size, which is written only for
				// an array holding a null. A missing index below Size is a null element.
				String sSize = elt.getAttribute("Size", null);
				int size = (sSize == null ? 0 : Integer.parseInt(sSize));
				String s = elt.getAttribute(sval + i, null);
				while (s != null || i < size) {
					svec.add(s);
					i++;
					s = elt.getAttribute(sval + i, null);
				}

				// A zero-length array writes no attributes and therefore decodes to null, not to
				// an empty array; readXML then leaves that key unset.
				String[] result = null;
				if (svec.size() > 0) {
					result = new String[svec.size()];
					for (i=0; i<svec.size(); i++)
						result[i] = (String)svec.get(i);
				}
				return result;
			}
		},

		new Type() {
			private static final String kTimeZone_Custom_Key = "Custom";
			private static final String kTimeZone_ID_Key = "ID";

			public String getSignature() { return "TimeZone"; }
			public boolean handleClassType(Object o) { return o instanceof TimeZone; }
			public IXMLElement encode(
				boolean fUseContentNotValue, MySettings1 map, String name, Object o)
			{
				TimeZone value = (TimeZone)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// Encoding always writes Custom="0" with the zone's ID, so only ID-based zones are
				// produced; a Custom of "1" decodes to null and any other value throws.
				result.setAttribute(kTimeZone_Custom_Key, "0");
				result.setAttribute(kTimeZone_ID_Key, value.getID());

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				String fCustom = elt.getAttribute(kTimeZone_Custom_Key, null);
				if (fCustom.equals("0")) {
					String fID = elt.getAttribute(kTimeZone_ID_Key, null);
					if (fID == null)
						throw new Exception("XMLToTimeZone: missing Id.");

					// TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a
					// misspelled ID loads as GMT without an error.
					return TimeZone.getTimeZone(fID);
				} else
				if (fCustom.equals("1")) {
					return null;
				} else
					throw new Exception("XMLToTimeZone: missing Custom.");
			}
		},

		new Type() {
			private static final String k_Vector_Size_Key = "Size";
			public String getSignature() { return "Vector"; }
			public boolean handleClassType(Object o) { return o instanceof Vector; }
			public IXMLElement encode(boolean fUseContentNotValue, MySettings1 map, String name, Object o) {
				Vector value = (Vector)o;
				IXMLElement result = getElement(name);
				result.setAttribute("Type", getSignature());

				// Size records the full length including null elements, while addChild writes no
				// child for a null; for example, [1, null, "x"] gives Size="3" with only e0 and
				// e2, and decode restores [1, null, "x"].
				result.setAttribute(k_Vector_Size_Key, ""+ value.size());

				for (int i=0; i<value.size(); i++) {
					Object object = value.get(i);
					addChild(map, result, "e"+ i, object);
				}

				return result;
			}

			public Object decode(MySettings1 map, boolean fUseContentNotValue, IXMLElement elt) throws Exception {
				Vector result = new Vector();

				String sSize = elt.getAttribute(k_Vector_Size_Key, null);
				// A Vector element without Size decodes to null, which the caller drops.
				if (sSize == null)
					return null;

				int size = Integer.parseInt(sSize);

				// An absent e child, as happens for a null element, decodes as a null element.
				for (int i=0; i<size; i++) {
					IXMLElement child = elt.getFirstChildNamed("e"+ i);
					if (child == null) {
						result.add(null);
						continue;
					}

					// A child that decodes to null is still added, so indexes stay aligned with
					// Size.
					Object child_value = map.XMLElementToObject(child);
					result.add(child_value);
				}

				return result;
			}
		}
	};

	public MySettings1() { super(); }

	public MySettings1(String root_element) { super(root_element); }

	public MySettings1(boolean fUseContentNotValue, String root_element) {
		super(fUseContentNotValue, root_element);
	}

	public MySettings1(boolean fUseContentNotValue) {
		super(fUseContentNotValue);
	}

	/**
	 * Used by save for top-level entries: null values are skipped, and a value no codec handles is
	 * reported on standard output and left out of the file.
	 */
	private void addChild(IXMLElement parent, String key, Object value) {
		if (value == null)
			return;

		IXMLElement child = toXMLElement(key, value);
		if (child == null) {
			System.out.println("couldn't encode: "+ Debug.getType(value) +" ("+ value +")");
		} else
		if (child != null)
			parent.addChild(child);
	}

	/**
	 * Wraps the output so that newlines can be added around XML writes without doubling them.
	 * newlined starts true, so no blank line comes first, and every write of text sets it to
	 * false.
	 */
	protected static final class MyWriter extends Writer {
		private final Writer writer;

		public MyWriter(Writer writer) {
			this.writer = writer;
		}

		/**
		 * Closing this wrapper closes the wrapped writer, and with it the writer that was passed
		 * to save.
		 */
		public void close() throws IOException { writer.close(); }

		public void flush() throws IOException { writer.flush(); }

		/**
		 * Writer's other write methods route through this one, so any text written clears the
		 * newline flag.
		 */
		public void write(char[] cbuf, int off, int len) throws IOException {
			newlined = false;
			writer.write(cbuf, off, len);
		}

		private boolean newlined = true;

		/**
		 * Writes a newline only if text has been written since the last one; two calls in a row,
		 * such as after one write and before the next, produce a single newline.
		 */
		public void safe_newline() throws IOException {
			if (!newlined) {
				newlined = true;
				writer.write(BasicConstants.newline);
			}
		}
	}

	/**
	 * The whole tree is built in memory before anything is written, so an encoding failure for one
	 * entry only drops that entry and never leaves a half-written document.
	 */
	protected void save(Writer outWriter) throws Exception {
		IXMLElement result = new XMLElement(root_element_name);

		// Recording the mode lets load read files written in either mode without being told which
		// one was used.
		result.setAttribute("use_content_not_value",
				use_content_not_value ? "true" : "false");

		// Keys are sorted case-insensitively so that the same settings always produce the same
		// file.
		Vector keys = new Vector(keySet());
		Collections.sort(keys, MyComparator.kToStringIgnoreCase);

		for (int i=0; i<keys.size(); i++) {
			Object key = keys.get(i);
			addChild(result, key.toString(), get(key));
		}

		final MyWriter bw = new MyWriter(new BufferedWriter(outWriter));

		// Every write overload is bracketed by safe_newline, so the document is separated from any
		// preceding text and ends with a newline.
		XMLWriter writer = new XMLWriter(bw) {
			public void write(IXMLElement xml) throws IOException {
				bw.safe_newline();
				super.write(xml);
				bw.safe_newline();
			}

			public void write(IXMLElement xml, boolean prettyPrint) throws IOException {
				bw.safe_newline();
				super.write(xml, prettyPrint);
				bw.safe_newline();
			}

			public void write(IXMLElement xml, boolean prettyPrint, int indent)
				throws IOException
			{
				bw.safe_newline();
				super.write(xml, prettyPrint, indent);
				bw.safe_newline();
			}

			public void write(IXMLElement xml, boolean prettyPrint, int indent, boolean collapseEmptyElements)
				throws IOException
			{
				bw.safe_newline();
				super.write(xml, prettyPrint, indent, collapseEmptyElements);
				bw.safe_newline();
			}
		};

		writer.write(result);

		// Closing flushes the buffer and also closes outWriter, so the caller must not write to it
		// afterwards.
		bw.close();
	}

	/**
	 * Existing entries are not cleared, so keys present in the file overwrite current values while
	 * other keys keep theirs.
	 */
	public void load(Reader inReader) throws Exception {
		IXMLParser parser = XMLParserFactory.createDefaultXMLParser();
		BufferedReader br = new BufferedReader(inReader);
		IXMLReader reader = new StdXMLReader(br);
		parser.setReader(reader);
		IXMLElement xml = (IXMLElement)parser.parse();
		// The reader is closed as soon as parsing finishes, which also closes inReader.
		br.close();
		if (xml == null)
			return;

		// The file's mode applies only during this load. For example, an instance set to false
		// that reads a file marked "true" decodes from element text, then reverts to false, so the
		// next save uses Value attributes.
		boolean old_use_content_not_value = use_content_not_value;
		try {
			String s = xml.getAttribute("use_content_not_value");
			if (s != null) {
				// auto_detected_use_content_not_value stays set after the load; only
				// use_content_not_value is restored.
				auto_detected_use_content_not_value = true;
				use_content_not_value = s.equalsIgnoreCase("true");
			}

			// The root name is checked before any child is read, so a mismatched file adds no
			// entries. Setting ignore_root_element_name accepts any root.
			if (!ignore_root_element_name
				&& xml.getFullName().compareTo(root_element_name) != 0)
			{
				throw new Exception("Bad File ("+ ignore_root_element_name +") ("+
					xml.getFullName() +" != "+ root_element_name +").");
			}

			// Children are read in document order; if one throws, the entries already put remain
			// in the map.
			Vector children = xml.getChildren();
			for (int i=0; i<children.size(); i++) {
				IXMLElement child = (IXMLElement)children.elementAt(i);
				readXML(child);
			}
		} finally {
			use_content_not_value = old_use_content_not_value;
		}
	}

	/**
	 * Dispatch order: a translator whose signature matches the Type attribute, then the built-in
	 * types, then the map fallback. An element without a Type attribute yields null and is dropped
	 * by every caller.
	 */
	private final Object XMLElementToObject(IXMLElement elt) throws Exception {
		if (elt == null)
			return null;

		String s_type = elt.getAttribute("Type", null);
		if (s_type == null)
			return null;

		Vector ts;
		// The translator list is copied under its lock, so decoding iterates over a snapshot and
		// never holds the lock during recursion.
		synchronized (translators) {
			ts = new Vector(translators);
		}

		for (int i=0; i<ts.size(); i++) {
			MySettingsTranslator translator = (MySettingsTranslator)ts.get(i);

			// For a translator, the children are first decoded recursively into a MyMap keyed by
			// getName, and that map is handed to translator.decode.
			if (translator.getSignature().equals(s_type)) {
				try {
					MyMap value = new MyMap();

					Vector children = elt.getChildren();
					// With no children at all, the empty map itself is returned and
					// translator.decode is not called.
					if (children == null)
						return value;

					for (int j=0; j<children.size(); j++) {
						IXMLElement child = (IXMLElement)children.get(j);

						String child_name = MySettings1.getName(child);
						Object child_value = XMLElementToObject(child);
						if (child_value != null) // what if its null?
							value.put(child_name, child_value);
					}

					return translator.decode(value);
				} catch (Throwable th) {
					Debug.debug(th);
				}

				return null;
			}
		}

		for (int typeIndex=0; typeIndex<types.length; typeIndex++) {
			Type type = types[typeIndex];
			if (s_type.equals(type.getSignature()))
				return type.decode(this, use_content_not_value, elt);
		}

		try {
			// When conversion is on, an unknown signature is decoded as a plain map;
			// converted_types makes each such signature log only once per instance.
			if (convert_unknown_to_map) {
				if (converted_types.get(s_type) == null)
					Debug.debug("Converting Unknown type: "+ s_type);

				converted_types.put(s_type, s_type);
				return kType_Map.decode(this, use_content_not_value, elt);
			}
		} catch (Exception ex) {
			Debug.debug(ex);
		}
		System.out.println("Couldn't decode: "+ s_type);
		return null;
	}

	/**
	 * Used as a set of unknown Type signatures already reported, so repeated occurrences are not
	 * logged again.
	 */
	private final Map converted_types = new Hashtable();

	/**
	 * Top-level entries are keyed by getName; a null result is not stored, so an existing value
	 * under that key survives.
	 */
	private final void readXML(IXMLElement elt) throws Exception {
		String name = MySettings1.getName(elt);

		Object result = XMLElementToObject(elt);
		if (result != null)
			put(name, result);
	}

	/**
	 * Translators are tried first, through canEncode, on a snapshot taken under the list's lock.
	 * The translator's map is written as sorted child elements, each encoded recursively, so the
	 * map must have String keys for the cast below to succeed.
	 */
	private final IXMLElement toXMLElement(String name, Object input) {
		Vector ts;
		synchronized (translators) {
			ts = new Vector(translators);
		}

		for (int i=0; i<ts.size(); i++) {
			MySettingsTranslator translator = (MySettingsTranslator)ts.get(i);

			if (translator.canEncode(input)) {
				try {
					java.util.Map data = translator.encode(input);
					IXMLElement result = getElement(name);
					result.setAttribute("Type", translator.getSignature());

					Vector keys = new Vector(data.keySet());
					Collections.sort(keys, MyComparator.kToStringIgnoreCase);

					for (int j=0; j<keys.size(); j++) {
						String key = (String)keys.get(j);
						Object val = data.get(key);

						IXMLElement child = toXMLElement(key, val);
						if (child == null) {
							System.out.println("couldn't encode: "+ Debug.getType(val) +" ("+ val +")");
						} else
						if (child != null)
							result.addChild(child);
					}

					return result;
				} catch (Throwable th) {
					Debug.debug(th);
				}
				return null;
			}
		}

		// Without a claiming translator, the first built-in type whose instanceof test passes
		// encodes the value.
		for (int typeIndex=0; typeIndex<types.length; typeIndex++) {
			Type type = types[typeIndex];
			if (type.handleClassType(input))
				return type.encode(use_content_not_value, this, name, input);
		}

		// A value no codec accepts gives null, and each caller skips it instead of failing the
		// save.
		System.out.println("Couldn't encode: "+ input);
		return null;
	}

}
