/*
 * Stores and loads files through streams that subclasses open. On top of those streams it adds
 * Java object serialization, whole-file byte and text writes and reads, and an in-memory cache of
 * zip archive entries. Every read goes through getInputStream, which serves a cached entry first
 * and otherwise calls the subclass's openInputStream. addZipFileCache must therefore run before
 * the reads that should come from an archive. Writes are never cached. The save and write helpers
 * return silently when canWrite is false or no stream is available, and they log I/O errors
 * instead of throwing them.
 */
package org.dordefen.shared.storage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.dordefen.shared.util.Debug;

public abstract class StorageAdapter
{
   public static final boolean force_slow_load = true;
   public static final boolean truncate_slow_load = true;

   /**
    * The cache key is the path joined with '/'. For example, a StorageFile with segments "data"
    * and "a.xml" looks up "data/a.xml", which must equal the zip entry name exactly.
    */
   public InputStream getInputStream(StorageFile fStorageFile) throws IOException {
      String key = fStorageFile.getPath('/');
      Object cached = zip_cache.get(key);
      if (cached != null) {
         // entries loaded from a zip archive are served from memory
         byte[] bytes = (byte[])cached;
         // Each call wraps the same cached array in a new stream, so several readers can read one
         // entry independently.
         return new ByteArrayInputStream(bytes);
      }
      return openInputStream(fStorageFile);
   }

   /**
    * Writing does not touch zip_cache, so a file written after its archive was cached is still
    * read back from the cached bytes.
    */
   public OutputStream getOutputStream(StorageFile fStorageFile) throws IOException {
      return openOutputStream(fStorageFile);
   }

   public abstract InputStream openInputStream(StorageFile fStorageFile) throws IOException;
   public abstract OutputStream openOutputStream(StorageFile fStorageFile) throws IOException;
   
   public abstract URL getURL(String filename) throws IOException;
   
   public abstract boolean fast_load();
   
   public abstract boolean canWrite();
   
   
   /**
    * Any IOException, including NotSerializableException for an object that cannot be serialized,
    * is only logged, so the caller gets no failure signal.
    */
   public final void saveObject(StorageFile filename, Object object)
   {
      if (!canWrite())
         return;
      OutputStream fOutputStream = null;
      try {
         fOutputStream = getOutputStream(filename);
         if (fOutputStream == null)
            return;
         BufferedOutputStream bos = new BufferedOutputStream(
               fOutputStream, 10000);
         ObjectOutputStream oos = new ObjectOutputStream(bos);
         oos.writeObject(object);
         // Closing the object stream first flushes its data and the buffer down to the underlying
         // stream before that stream is closed.
         oos.close();
         bos.close();
         fOutputStream.close();
      } catch (IOException e) {
         Debug.debug(e);
         try {
            if (fOutputStream != null)
               fOutputStream.close();
         } catch (IOException e2) {
            Debug.debug(e2);
         }
      }
   }
   /**
    * Returns null when no stream is available or on any exception, including a
    * ClassNotFoundException raised while deserializing.
    */
   public final Object loadObject(StorageFile filename)
   {
      System.out.println("StorageAdapater loadObject: " + filename);
      InputStream fInputStream = null;
      try {
         fInputStream = getInputStream(filename);
         if (fInputStream == null)
            return null;
         BufferedInputStream bis = new BufferedInputStream(
               fInputStream, 10000);
         ObjectInputStream ois = new ObjectInputStream(bis);
         Object object = ois.readObject();
         ois.close();
         bis.close();
         fInputStream.close();
         return object;
      } catch (Exception e) {
         Debug.debug(e);
         try {
            if (fInputStream != null)
               fInputStream.close();
         } catch (IOException e2) {
            Debug.debug(e2);
         }
         return null;
      }
   }
   
   
   
   
   
   public final void writeToFile(StorageFile filename, String text)
   {
      // String.getBytes uses the platform default charset, which matches the decoding in readFile
      // on the same platform.
      writeToFile(filename, text.getBytes());
   }
   
   public final void writeToFile(StorageFile filename, byte[] bytes) {
      if (!canWrite())
         return;
      OutputStream fOutputStream = null;
      try {
         fOutputStream = getOutputStream(filename);
         if (fOutputStream == null)
            return;
         BufferedOutputStream bos = new BufferedOutputStream(
               fOutputStream, kBUFFER_SIZE);
         bos.write(bytes, 0, bytes.length);
         bos.close();
         fOutputStream.close();
      } catch (IOException e) {
         Debug.debug(e);
         try {
            if (fOutputStream != null)
               fOutputStream.close();
         } catch (IOException e2) {
            Debug.debug(e2);
         }
      }
   }
   /**
    * Used for the byte write and read helpers and the zip reading. The object serialization
    * methods use a 10000-byte buffer instead.
    */
   private final int kBUFFER_SIZE = 65536;
   
   
   
   
   /**
    * If readFileBytes returns null, new String throws a NullPointerException, which the catch logs
    * before returning null.
    */
   public String readFile(StorageFile filename)
   {
      try {
         byte[] bytes = readFileBytes(filename);
         return new String(bytes);
      } catch (Exception e) {
         Debug.debug(e);
         return null;
      }
   }

   /**
    * Unlike readFile, this method passes exceptions to the caller. It returns null only when no
    * input stream is available. The finally block closes the buffered wrapper, which also closes
    * the underlying stream.
    */
   public byte[] readFileBytes(StorageFile fStorageFile) throws Exception
   {
      InputStream is = null;
      try {
         is = getInputStream(fStorageFile);
         if (is == null)
            return null;
         is = new BufferedInputStream(is, kBUFFER_SIZE);
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         byte[] bytes = new byte[kBUFFER_SIZE];
         int count;
         // read returns -1 at the end of the stream, which ends the loop.
         while ((count = is.read(bytes, 0, kBUFFER_SIZE)) > 0)
            baos.write(bytes, 0, count);
         byte[] result = baos.toByteArray();
         baos.close();
         return result;
      } finally {
         try {
            if (is != null)
               is.close();
         } catch (IOException e) {
            Debug.debug(e);
         }
      }
   }
   
   /**
    * Maps a zip entry name to that entry's full contents. Entries are only added or replaced here,
    * never removed.
    */
   private final Hashtable zip_cache = new Hashtable();
   
   /**
    * Reads the archive itself through getInputStream, so an archive can come from an earlier
    * cache. Each entry is fully buffered in memory. Zero-length entries, such as directories, are
    * not cached and are still opened from storage. A later entry with the same name replaces an
    * earlier one.
    */
   public void addZipFileCache(StorageFile file)
   throws IOException
   {
      System.out.println("addZipFileCache: " + file);
      byte[] buf = new byte[kBUFFER_SIZE];
      InputStream is = null;
      try {
         is = getInputStream(file);
         if (is == null)
            return;
         ZipInputStream zis = new ZipInputStream(is);
         is = zis;
         ZipEntry entry;
         for (; (entry = zis.getNextEntry()) != null; ) {
            String name = entry.getName();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len;
            for (; (len = zis.read(buf)) > 0; )
               out.write(buf, 0, len);
            final byte[] bytes = out.toByteArray();
            out.close();
            zis.closeEntry();
            if (bytes.length > 0) {
               zip_cache.put(name, bytes);
            }
         }
      } finally {
         try {
            if (is != null)
               is.close();
         } catch(Throwable e) {
            Debug.debug(e);
         }
      }
   }
   
}
