package org.dordefen.shared.storage.xml;

import java.util.Vector;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * A NanoXML element with a Type attribute for new elements and String arrays stored as a child
 * element whose attributes SVAL0, SVAL1, ... hold the entries.
 */
public class MyXMLElement extends XMLElement
{
	private static final long serialVersionUID = 1L;

	public MyXMLElement(String name)
	{
		super(name);
	}

	/** Returns a new element (not yet added to this one) with the given Type attribute. */
	public MyXMLElement createNewElement(String name, String type)
	{
		MyXMLElement result = new MyXMLElement(name);
		result.setAttribute("Type", type);
		return result;
	}

	public void myAddStringArray(String key, String[] values)
	{
		// Each call adds one more child.
		IXMLElement child = createElement(key);
		for (int i = 0; i < values.length; i++)
			child.setAttribute("SVAL" + i, values[i]);
		addChild(child);
	}

	/** Returns default_value when there is no child named key. */
	public String[] myGetStringArray(String key, String[] default_value)
	{
		// Only the first child named key is read, so a key added twice returns the first array.
		IXMLElement child = getFirstChildNamed(key);
		if (child == null)
			return default_value;
		Vector values = new Vector();
		// Reads SVAL0, SVAL1, ... up to the first absent index; values.size() is always the next
		// index.
		for (String s = child.getAttribute("SVAL0", null); s != null; s = child.getAttribute("SVAL" + values.size(), null))
			values.add(s);
		return (String[]) values.toArray(new String[values.size()]);
	}
}
