package org.dordefen.shared.storage;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import org.dordefen.shared.util.BasicConstants;
import org.dordefen.shared.util.MyComparator;
import org.dordefen.shared.util.MyMap;
import org.xml.sax.AttributeList;

import uk.co.wilson.xml.MinML;

/**
 * MySettings read with the MinML SAX parser into Token trees and turned into values by
 * MySerializer. Files are written in the format of MySettings1.save, so either class loads what
 * the other saved.
 */
public class MySettingsMinML extends MySettings {
	private static final long serialVersionUID = 1L;

	public MySettingsMinML() { super(); }

	protected void save(Writer outWriter) throws Exception {
		// The root records the mode it was written with, so load can detect it.
		Token root = Token.factoryMethodXML(root_element_name, null);
		root.setAttribute("use_content_not_value", use_content_not_value ? "true" : "false");

		MySerializer serializer = new MySerializer(translators, false, use_content_not_value,
			getIgnoreMissingValues());

		// Sorting by toString ignoring case makes the output order independent of insertion order.
		// The sort is stable, so keys differing only in case keep their map order.
		Vector keys = new Vector(keySet());
		Collections.sort(keys, MyComparator.kToStringIgnoreCase);

		for (int i=0; i<keys.size(); i++) {
			Object key = keys.get(i);
			Object value = get(key);
			// A null value is not written, so it does not come back on load.
			if (value == null)
				continue;
			Token child = serializer.encode(key.toString(), value);
			// encode may return null; that entry is then left out of the file.
			if (child != null)
				root.addChild(child);
		}

		// Closing bw also closes the caller's outWriter, as in MySettings1.save.
		BufferedWriter bw = new BufferedWriter(outWriter);
		write(bw, root);
		bw.close();
	}

	/**
	 * Writes one element per line as NanoXML's XMLWriter does through MySettings1.MyWriter:
	 * RawName, Type, then the other attributes in the order they were set; content if any, else
	 * the children, else an empty element.
	 */
	private static void write(Writer writer, Token token) throws IOException {
		String name = token.getXMLName();
		writer.write("<"+ name);
		// RawName and then Type come first, and the loop below skips them so each appears once.
		if (token.getAttribute("RawName") != null)
			writeAttribute(writer, "RawName", token.getAttribute("RawName"));
		if (token.type != null)
			writeAttribute(writer, "Type", token.type);
		for (Iterator i = token.attributes.keySet().iterator(); i.hasNext();) {
			String key = (String)i.next();
			if (!key.equals("RawName") && !key.equals("Type"))
				writeAttribute(writer, key, token.getAttribute(key));
		}

		String content = token.getContent();
		Vector children = token.getChildren();
		// When content is present the children are not written.
		if (content != null && content.length() > 0) {
			writer.write(">");
			writeEncoded(writer, content);
			writer.write("</"+ name +">");
		} else
		if (children.size() > 0) {
			// Only elements with children get a newline after '>'. Content stays on one line, so
			// no whitespace is added to it.
			writer.write(">"+ BasicConstants.newline);
			for (int i=0; i<children.size(); i++)
				write(writer, (Token)children.get(i));
			writer.write("</"+ name +">");
		} else
			writer.write("/>");
		writer.write(BasicConstants.newline);
	}

	private static void writeAttribute(Writer writer, String key, String value) throws IOException {
		writer.write(" "+ key +"=\"");
		writeEncoded(writer, value);
		writer.write("\"");
	}

	/** NanoXML's escaping: markup characters as entities, the rest but newline and printable ASCII as &#x..; */
	private static void writeEncoded(Writer writer, String s) throws IOException {
		for (int i=0; i<s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\n': writer.write(c); break;
			case '<': writer.write("&lt;"); break;
			case '>': writer.write("&gt;"); break;
			case '&': writer.write("&amp;"); break;
			case '\'': writer.write("&apos;"); break;
			case '"': writer.write("&quot;"); break;
			default:
				// The hex is lower case and unpadded, e.g. a tab gives "&#x9;" and 'é' gives
				// "&#xe9;".
				if (c < ' ' || c > 0x7E)
					writer.write("&#x"+ Integer.toString(c, 16) +";");
				else
					writer.write(c);
			}
		}
	}

	public void load(Reader inReader) throws Exception {
		// Each element becomes a Token under its parent; its Type stays among the attributes, where
		// MySerializer.decode reads it.
		final Vector open = new Vector();
		final Vector roots = new Vector();
		// MinML misreads an attribute with entity references that spans a refill of its buffer (the
		// default 256-character buffer corrupts long escaped attributes), so the whole document is
		// read first and the buffer is made large enough to hold it.
		StringWriter text = new StringWriter();
		// Reads inReader to its end without closing it; the caller closes it.
		inReader.transferTo(text);
		MinML parser = new MinML(text.getBuffer().length() + 1, 128) {
			public void startElement(String name, AttributeList attributes) {
				MyMap map = new MyMap();
				for (int i=0; i<attributes.getLength(); i++)
					map.put(attributes.getName(i), attributes.getValue(i));
				Token token = Token.factoryMethodXML(name, map.getString("Type"), map, null);
				if (open.isEmpty())
					roots.add(token);
				else
					((Token)open.lastElement()).addChild(token);
				open.add(token);
			}

			public void endElement(String name) {
				// Pops the innermost open element; the parser only calls this for properly nested
				// tags.
				open.remove(open.size() - 1);
			}

			public void characters(char[] ch, int start, int length) {
				// Text outside every element is dropped. Whitespace between child elements is
				// appended to the parent's content.
				if (!open.isEmpty())
					((Token)open.lastElement()).appendContent(new String(ch, start, length));
			}
		};
		parser.parse(new StringReader(text.toString()));
		// An empty document leaves the map unchanged. load never clears it: entries are only added
		// or replaced.
		if (roots.isEmpty())
			return;
		Token xml = (Token)roots.firstElement();

		// As in MySettings1.load: the root's use_content_not_value names the mode of this file, and
		// the root name must match unless ignore_root_element_name is set.
		boolean fUseContentNotValue = use_content_not_value;
		String s = xml.getAttribute("use_content_not_value");
		if (s != null) {
			auto_detected_use_content_not_value = true;
			// Any value other than "true", in any case, means false.
			fUseContentNotValue = s.equalsIgnoreCase("true");
		}

		// A case-sensitive comparison of names.
		if (!ignore_root_element_name
			&& xml.getXMLName().compareTo(root_element_name) != 0)
		{
			throw new Exception("Bad File ("+ ignore_root_element_name +") ("+
				xml.getXMLName() +" != "+ root_element_name +").");
		}

		MySerializer serializer = new MySerializer(translators, false, fUseContentNotValue,
			getIgnoreMissingValues());
		Vector children = xml.getChildren();
		for (int i=0; i<children.size(); i++) {
			Token child = (Token)children.elementAt(i);
			Object value = serializer.decode(child);
			// A null decode is skipped. A data name that is already in the map has its value
			// replaced.
			if (value != null)
				put(child.getDataName(), value);
		}
	}
}
