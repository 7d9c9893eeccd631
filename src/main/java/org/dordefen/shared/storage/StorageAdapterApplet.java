/*
 * Implements read-only storage resolved against a codebase URL. Because canWrite is false and
 * openOutputStream returns null, the base class save and write helpers never write anything.
 */
package org.dordefen.shared.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class StorageAdapterApplet extends StorageAdapter
{
   public boolean canWrite()
   {
      return false;
   }

   private final URL codebase;
   
   public StorageAdapterApplet(URL codebase)
   {
      this.codebase = codebase;
   }
   
   /**
    * Backslashes become '/' before relative resolution. For example, a codebase ending in /app/
    * with the name data\a.xml resolves to /app/data/a.xml.
    */
   public final URL getURL(String filename) throws IOException
   {
      filename = filename.replace('\\', '/');
      return new URL(codebase, filename);
   }
   
   public InputStream getInputStream(String filename) throws IOException
   {
      filename = filename.replace('\\', '/');
      URL url = new URL(codebase, filename);
      return getInputStream(url);
   }

   public InputStream openInputStream(StorageFile fStorageFile)
   throws IOException
   {
      // StorageFile.getURL appends the segments to the codebase text rather than resolving them
      // relatively.
      return getInputStream(fStorageFile.getURL(codebase));
   }
   
   public InputStream getInputStream(URL url) throws IOException
   {
      return url.openStream();
   }
   
   public OutputStream openOutputStream(StorageFile fStorageFile)
   throws IOException
   {
      return null;
   }
   
   public boolean fast_load() {
      return true;
   }
}
