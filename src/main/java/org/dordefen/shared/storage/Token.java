/*
 * Represents a node of the settings tree used in XML conversion, with a data name and an XML
 * element name that can differ. A data name that is not a legal XML name gets a generated XML
 * name, and the original is kept in the RawName attribute. factoryMethodXML reverses this by
 * taking RawName back as the data name and removing the attribute. Children are keyed by data
 * name, content accumulates as text, and the two comparators order tokens case-insensitively by
 * either name.
 */
package org.dordefen.shared.storage;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import org.dordefen.shared.util.Debug;
import org.dordefen.shared.util.MyMap;

final class Token
implements MySettingsConstants
{
   private final String xml_name;
   private final String data_name;
   
   public final String type;
   final MyMap attributes = new MyMap();
   final MyMap children = new MyMap();

   String content = null;
   
   /**
    * Copies the given attributes and children into the token's own maps, so later changes to the
    * caller's maps do not reach the token.
    */
   private Token(String data_name,
         String xml_name, 
         String  type,
         MyMap   attributes,
         MyMap             children)
   {
      this.data_name = data_name;
      this.xml_name = xml_name;
      this.type = type;
      if (attributes != null)
         this.attributes.putAll(attributes);
      if (children != null)
         this.children.putAll(children);
   }
   
   /*
    * @param name never null
    * @param type never null
    * @param attributes may be null
    * @param children may be null
    */
   public static Token factoryMethodXML(
                           String  name,
                           String  type,
                           MyMap   attributes,
                           MyMap   children)
   {
      final String xml_name = name;
      // For example, an element named _uniq_3 with RawName "a b c de" gets the data name "a b c
      // de". RawName is removed from the caller's attributes map before the copy.
      final String alt_name = attributes == null ? null
         : (String)attributes.get("RawName");
      final String data_name;
      if (null != alt_name) {
         data_name = alt_name;
         attributes.remove("RawName");
      } else {
         data_name = name;
      }
      return new Token(data_name, xml_name,
            type, attributes, children);
   }
   /*
    * @param name never null
    * @param type never null
    */
   public static Token factoryMethodXML(
                           String  name,
                           String  type)
   {
      return factoryMethodXML(name, type, null, null);
   }
   
   
   
   
   
   /*
    * @param name never null
    * @param type never null
    */
   public static Token factoryMethodData(
                           String  name,
                           String  type)
   {
      return factoryMethodData(name, type, null, null);
   }
   
   /*
    * @param name never null
    * @param type never null
    * @param attributes may be null
    * @param children may be null
    */
   public static Token factoryMethodData(
                           String  name,
                           String  type,
                           MyMap   attributes,
                           MyMap   children)
   {
      // For example, the name "a b c de" fails isLegalXMLName, so RawName is set to it in the
      // attributes map passed in, and the XML name becomes the next generated name, such as
      // _uniq_0.
      if (attributes == null)
         attributes = new MyMap();
      final String data_name = name;
      final String xml_name;
      if (isLegalXMLName(name)) {
         xml_name = name;
      } else {
         attributes.put("RawName", name);
         xml_name = getUniqueName();
      }
      return new Token(data_name, xml_name,
            type, attributes, children);
   }
   
   
   
   
   
   
   
   
   /**
    * A counter shared across the whole JVM, so generated names advance across all tokens: _uniq_0,
    * _uniq_1 and so on.
    */
   private static long counter = 0;
   static String getUniqueName()
   {
      return "_uniq_" + counter++;
   }
   
   /**
    * Null and empty strings fail. The first character must be a letter, '_' or ':'. Later
    * characters may also be digits, '-' or '.'. Character.isLetter also accepts non-ASCII letters.
    * For example, "a0" passes, while "1a" and "a b" fail.
    */
   static boolean isLegalXMLName(String s)
   {
      if (s == null)
         return false;
      final char[] chars = s.toCharArray();
      if (chars.length < 1)
         return false;
      {  // first char is special
         final char first = chars[0];
         if (!Character.isLetter(first)
               && first != '_'
               && first != ':')
            return false;
      }
      for (int i=1; i<chars.length; i++) {
         char c = chars[i];
         if (!Character.isLetter(c)
               && !Character.isDigit(c)
               && c != '_'
               && c != ':'
               && c != '-'
               && c != '.')
            return false;
      }
      return true;
   }
   
   
   public final void setContent(String c)
   {
      content = c;
   }
   public final void appendContent(String c)
   {
      // The first append onto null content sets the content; later appends concatenate.
      content = content == null ? c
         : (content + c);
   }
   public final String getContent()
   {
      return content;
   }
   public final void setAttribute(String attributeName, String value)
   {
      attributes.put(attributeName, value);
   }
   public final String getAttribute(String attribute_name)
   {
      return attributes.getString(attribute_name);
   }
   /**
    * The second argument has no effect.
    */
   public final String getAttribute(String attribute_name, Object ignore)
   {
      return getAttribute(attribute_name);
   }
   public final void addChild(Token child)
   {
      // A later child with the same data name replaces the earlier one.
      children.put(child.getDataName(), child);
   }
   /**
    * Returns a new Vector, so changing it does not change this token's children.
    */
   public Vector getChildren()
   {
      return new Vector(children.values());
   }
   public MyMap getChildrenMap() {
      return new MyMap(children);
   }
   public Token getFirstChildNamed(String name)
   {
      // Looks up by data name, not XML name, and returns null when there is no such child.
      return (Token)children.get(name);
   }
   public final String getDataName()
   {
      return data_name;
   }
   public final String getXMLName()
   {
      return xml_name;
   }
   
   public void dump()
   {
      dump("");
   }
   
   /**
    * Sorts attribute and child keys so the output order is stable, then recurses into the children
    * with one more tab of indent.
    */
   public void dump(String prefix)
   {
      Debug.debug(prefix + "data_name", data_name);
      Debug.debug(prefix + "xml_name", xml_name);
      Debug.debug(prefix + "type", type);
      {
         Vector keys = new Vector(attributes.keySet());
         Collections.sort(keys);
         Debug.debug(prefix + "attrs");
         for (int i=0; i<keys.size(); i++) {
            Object key = keys.get(i);
            Object value = attributes.get(key);
            Debug.debug(prefix + "\t" + key, value);
         }
      }
      {
         Vector keys = new Vector(children.keySet());
         Collections.sort(keys);
         Debug.debug(prefix + "children");
         for (int i=0; i<keys.size(); i++) {
            Object key = keys.get(i);
            Token child = (Token)children.get(key);
            child.dump(prefix + "\t");
         }
      }
      Debug.debug();
   }
   
   /**
    * Compares data names case-insensitively and throws ClassCastException for objects that are not
    * tokens.
    */
   public static final Comparator kComparatorData = new Comparator() {
      public int compare(Object o1, Object o2)
      {
         final Token t1 = (Token)o1;
         final Token t2 = (Token)o2;
         return t1.getDataName().compareToIgnoreCase(t2.getDataName());
      }
   };

   public static final Comparator kComparatorXML = new Comparator() {
      public int compare(Object o1, Object o2)
      {
         final Token t1 = (Token)o1;
         final Token t2 = (Token)o2;
         return t1.getXMLName().compareToIgnoreCase(t2.getXMLName());
      }
   };
}
