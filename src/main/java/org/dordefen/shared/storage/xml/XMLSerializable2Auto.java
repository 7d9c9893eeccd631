/*
 * Extends XMLSerializable2 and redeclares getXML2 with the same signature it inherits.
 */
package org.dordefen.shared.storage.xml;

/**
 * interface XMLSerializable2Auto
 */
public interface XMLSerializable2Auto extends XMLSerializable2
{
    MyXMLElement getXML2(String tagname, MyXMLElement context);

}
