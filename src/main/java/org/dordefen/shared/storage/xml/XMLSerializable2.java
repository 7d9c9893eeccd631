/*
 * Contract for objects that write themselves as a MyXMLElement under a given tag.
 */
package org.dordefen.shared.storage.xml;

/**
 * interface XMLSerializable2
 */
public interface XMLSerializable2
{
    MyXMLElement getXML2(String tagname, MyXMLElement context);
}
