package org.dordefen.shared.storage.xml;

import net.n3.nanoxml.IXMLElement;

/**
 * interface XMLSerializable
 * Static methods of XMLObject can write XMLSerializable objects
 */
public interface XMLSerializable
{
	/**
	 * Returns the element that saveXMLList adds under its root.
	 */
	IXMLElement getXML();
}
