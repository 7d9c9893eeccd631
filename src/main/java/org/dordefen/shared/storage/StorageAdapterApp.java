/*
 * Implements storage on the local file system. A StorageFile is resolved through getFile, relative
 * to the working directory unless the path is absolute. Writing is always allowed, and missing
 * parent directories are created on write.
 */
package org.dordefen.shared.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.dordefen.shared.util.Debug;

public class StorageAdapterApp extends StorageAdapter
{
   public boolean canWrite()
   {
      return true;
   }

   /**
    * Joins the canonical working directory and the filename, turns every backslash into '/', and
    * returns null if the URL cannot be built.
    */
   public final URL getURL(String filename) {
      try {
         File f = new File(".");
         String s = f.getCanonicalPath();
         String p = "File://localhost//" + s + "\\" + filename;
         p = p.replace('\\', '/');
         return new URL(p);
      } catch (Exception e) {
         Debug.debug(e);
         return null;
      }
   }

   /**
    * This overload bypasses the zip cache and returns null for a missing file instead of throwing.
    */
   public InputStream getInputStream(String filename) throws IOException {
      return getInputStream(new File(filename));
   }

   /**
    * Throws for a missing file, whereas getInputStream(File) returns null. Through the base class,
    * a missing file therefore surfaces as an exception.
    */
   public InputStream openInputStream(StorageFile fStorageFile)
   throws IOException
   {
      File file = fStorageFile.getFile();
      if (!file.exists())
         throw new IOException("file does not exist: " + fStorageFile);
      return getInputStream(fStorageFile.getFile());
   }
   
   public InputStream getInputStream(File file) throws IOException {
      if (!file.exists())
         return null;
      return new FileInputStream(file);
   }

   public OutputStream openOutputStream(StorageFile fStorageFile)
   throws IOException
   {
      return getOutputStream(fStorageFile.getFile());
   }
   
   /**
    * Parent directories are created only when the file does not exist yet. If they cannot be
    * created, FileOutputStream throws instead.
    */
   protected OutputStream getOutputStream(File file) throws IOException {
      if (!file.exists() && file.getParentFile() != null)
         file.getParentFile().mkdirs();
      return new FileOutputStream(file);
   }

   public boolean fast_load() {
      return true;
   }
}
