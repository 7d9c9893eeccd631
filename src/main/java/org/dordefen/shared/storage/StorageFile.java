/*
 * Represents a file location as an ordered array of path segments. The location can be turned into
 * a File, a delimiter-joined string or a URL under a codebase. It persists through Java
 * serialization, through the MyXMLElement constructor and getXML2, and through the kTranslator map
 * codec, all of which carry the same path array.
 */
package org.dordefen.shared.storage;

import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.util.Map;

import org.dordefen.shared.storage.xml.MyXMLElement;
import org.dordefen.shared.storage.xml.XMLSerializable2;
import org.dordefen.shared.util.Debug;
import org.dordefen.shared.util.MyMap;

public class StorageFile implements Serializable, XMLSerializable2
{
   private static final long serialVersionUID = 1;
   
   private static final boolean debug = false;

   private final String[] path;
   private String[] getPath() { return path; }

   /**
    * Copies the parent's segments and appends one segment; the parent is unchanged.
    */
   public StorageFile(StorageFile parent, String filename) {
      String[] temp = parent.getPath();
      path = new String[temp.length + 1];
      System.arraycopy(temp, 0, path, 0, temp.length);
      path[path.length - 1] = filename;
   }
   /**
    * The segment count is the parent's count plus the number of parts, with the parts appended in
    * order.
    */
   public StorageFile(StorageFile parent, String[] parts) {
      String[] temp = parent.getPath();
      path = new String[temp.length + parts.length];
      System.arraycopy(temp, 0, path, 0, temp.length);
      System.arraycopy(parts, 0, path, temp.length, parts.length);
   }
   public StorageFile(String filename) {
      path = new String[] { filename };
   }
   public StorageFile(String parent, String filename) {
      path = new String[] { parent, filename };
   }
   /**
    * Keeps the parent directory as one segment. For example, a File for a/b/c.txt gives the
    * segments "a/b" and "c.txt".
    */
   public StorageFile(File file) {
      this(file.getParent() == null ? new String[] { file.getName() }
         : new String[] { file.getParent(), file.getName() });
   }
   /**
    * Keeps the caller's array itself, so later changes to that array show through this object.
    */
   public StorageFile(String[] path)
   {
      this.path = path;
   }
   
   /**
    * Chains File objects one segment at a time and returns null for an empty path.
    */
   public File getFile()
   {
      File result = null;
      for (int i = 0; i < path.length; i++) {
         if (result == null)
            result = new File(path[i]);
         else
            result = new File(result, path[i]);
      }
      return result;
   }
   /**
    * Turns backslashes in each segment into the delimiter and adds the delimiter only when the
    * text so far does not already end with it. With '/', the segments "temp\x" and "a.xml" give
    * "temp/x/a.xml", and "dir/" with "a" gives "dir/a". An empty path yields null.
    */
   public String getPath(char delimiter)
   {
      String result = null;
      for (int i = 0; i < path.length; i++) {
         String segment = path[i];
         segment = segment.replace('\\', delimiter);
         if (result == null)
            result = segment;
         else {
            String prefix = result;
            if (prefix.charAt(prefix.length() - 1) != delimiter)
               prefix += delimiter;
            result = prefix + segment;
         }
      }
      return result;
   }

   public String getName()
   {
      return path[path.length - 1];
   }
   
   /**
    * Appends each segment to the text of the URL built so far. With a null codebase, the first
    * segment must itself be a complete URL. Any failure is logged and yields null.
    */
   public URL getURL(URL codebase)
   {
      try {
         URL result = codebase;
         for (int i = 0; i < path.length; i++) {
            String segment = path[i];
            segment = segment.replace('\\', '/');
            if (result == null)
               result = new URL(segment);
            else {
               String prefix = result.toString();
               if (prefix.charAt(prefix.length() - 1) != '/')
                  prefix += "/";
               result = new URL(prefix + segment);
            }
         }
         return result;
      } catch (Exception e) {
         Debug.debug(e);
         return null;
      }
   }
   
   public String toString() {
      StringBuffer result = new StringBuffer("StorageFile: [");
      for (int i = 0; i < path.length; i++) {
         if (i > 0)
            result.append(", ");
         result.append(path[i]);
      }
      result.append("]");
      return result.toString();
   }
   
   public StorageFile(MyXMLElement xml)
   throws Exception
   {
      // An element without a "path" array is rejected with an exception.
      path = xml.myGetStringArray("path", null);
      if (path == null)
         throw new Exception("StorageFile=null");
   }
   
   public MyXMLElement getXML2(String name, MyXMLElement parent)
   {
      MyXMLElement result = parent.createNewElement(name, kXMLType);
      result.myAddStringArray("path", path);
      return result;
   }
   public static final String kXMLType = "StorageFile";
   
   
   /**
    * encode stores the path array itself under "path". decode requires that key and casts it to
    * String[], so any other value type throws.
    */
   public static final MySettingsTranslator kTranslator
      = new MySettingsTranslator()
   {
      public String getSignature() {
         return kXMLType;
      }
      
      public boolean canEncode(Object o) {
         return o instanceof StorageFile;
      }
      
      public Map encode(Object o) {
         final StorageFile value = (StorageFile)o;
         MyMap result = new MyMap();
         result.put("path", value.path);
         return result;
      }
      
      public Object decode(MyMap map)
      throws Exception
      {
         String[] path = (String[])map.getRequired("path");
         return new StorageFile(path);
      }
   };   
}
