/*
 * A manual test harness for the MySettings storage classes. Each test round-trips settings through
 * a file under the relative temp directory and logs the results through Debug rather than
 * asserting. write_test fills a source instance, saves it, loads it into a second instance and
 * compares the two. read_test loads one template file into two different implementations and
 * compares them. read_test_2 loads a template, saves it again and checks whether the saved text
 * equals the original file text.
 */
package org.dordefen.shared.storage;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import org.dordefen.shared.util.Debug;
import org.dordefen.shared.util.io.FileIO;

public class MySettingsTest 
{
   /**
    * Works on the source as a plain Map. Its top-level keys a0 to a7 hold one value of each kind
    * under test: a number, an empty collection, a time zone, a rectangle, a file, a colour, a date
    * and a byte array.
    */
   private void write_test(MySettings src, MySettings dst, File file)
   throws Exception {
      MySettings map_src = src;
      MySettings map_dst = dst;
      Map map;
      {
         Map submap = map_src;
         int i=0;
         submap.put("a" + i++, new Long(1));
         submap.put("a" + i++, new Vector());
         submap.put("a" + i++, TimeZone.getDefault());
         submap.put("a" + i++, new Rectangle(1, 2, 3, 4));
         submap.put("a" + i++, new File(".").getAbsoluteFile());
         submap.put("a" + i++, Color.RED);
         submap.put("a" + i++, new Date());
         submap.put("a" + i++, new byte[] { 1, 2, 3, 4 });
      }
      {
         // Builds a nested map with the same eight values plus two keys that fail
         // Token.isLegalXMLName because they contain a slash or spaces. This makes the save and
         // load path handle names that cannot be used directly as XML element names.
         map = new Hashtable();
         map.put("a", new Long(1));
         Map submap = new Hashtable();
         int i=0;
         submap.put("a" + i++, new Long(1));
         submap.put("a" + i++, new Vector());
         submap.put("a" + i++, TimeZone.getDefault());
         submap.put("a" + i++, new Rectangle(1, 2, 3, 4));
         submap.put("a" + i++, new File(".").getAbsoluteFile());
         submap.put("a" + i++, Color.RED);
         submap.put("a" + i++, new Date());
         submap.put("a" + i++, new byte[] { 1, 2, 3, 4 });
         submap.put("http://203.0.113.10/", new byte[] { 1, 2, 3, 4 });
         submap.put("a b c de", new Date());
         map.put("submap", submap);
         
         Map old_map = map_src.getMap("map");
         Debug.compare("maps", map, old_map);
      }
      map_src.put("map", map);

      // The destination must load the same file the source just wrote; the final compare then
      // reports any value that did not survive the round trip.
      map_src.save(file);

      map_dst.load(file);

      Debug.debug("src", map_src);
      Debug.debug("dst", map_dst);
      Debug.compare("write_test result", map_src, map_dst);
   }
   
   /**
    * Loads the same file into both instances, typically of different implementations, so the
    * comparison shows whether they parse it to equal contents.
    */
   private void read_test(MySettings src, MySettings dst, File file)
   throws Exception {
      MySettings map1 = src;
      MySettings map2 = dst;

      map2.load(file);
      map1.load(file);
      
      Debug.debug("map1", map1);
      Debug.debug("map2", map2);

      Debug.compare("read_test result", map1, map2);
   }
   
   
   /**
    * The result is only a logged boolean. It is true when the re-saved file's text is identical to
    * the source file's text, decoded with the platform default charset.
    */
   private void read_test_2(MySettings src, File src_file, File dst_file)
   throws Exception
   {
      MySettings map = src;

      map.load(src_file);
      
      Debug.debug("read_test_2 map", map);

      map.save(dst_file);

      byte[] src_bytes = new FileIO().getByteFile(src_file);
      byte[] dst_bytes = new FileIO().getByteFile(dst_file);
      
      String src_s = new String(src_bytes);
      String dst_s = new String(dst_bytes);

      Debug.debug("read_test_2 result", src_s.equals(dst_s));
   }

   
   
   public static void main(String[] args)
   {
      new MySettingsTest();
   }

   /**
    * Runs five tests, each in its own try block. A failure in one test is logged and the remaining
    * tests still run. The template files must already exist in temp for the read tests.
    */
   public MySettingsTest()
   {
      try {
         File file = new File("temp", "write_test.1.xml");
         write_test(new MySettings1(), new MySettings1(), file);
      } catch (Throwable t) {
         Debug.debug(t);
      }
      
      try {
         File file = new File("temp", "write_test.2.xml");
         write_test(new MySettingsMinML(), new MySettingsMinML(), file);
      } catch (Throwable t) {
         Debug.debug(t);
      }
      
      try {
         File file = new File("temp", "template.xml");
         read_test(new MySettings1(), new MySettingsMinML(), file);
      } catch (Throwable t) {
         Debug.debug(t);
      }

      try {
         File src_file = new File("temp", "template.2.xml");
         File dst_file = new File("temp", "read_test_2.1.xml");
         read_test_2(new MySettings1(), src_file, dst_file);
      } catch (Throwable t) {
         Debug.debug(t);
      }
      
      try {
         File src_file = new File("temp", "template.2.xml");
         File dst_file = new File("temp", "read_test_2.2.xml");
         read_test_2(new MySettingsMinML(), src_file, dst_file);
      } catch (Throwable t) {
         Debug.debug(t);
      }
   }
   
}
