/*
 * Converts one kind of value to and from a map, identified by the string from getSignature;
 * decodeSafe turns any decoding failure into a logged null.
 */
package org.dordefen.shared.storage;

import java.util.Map;

import org.dordefen.shared.util.Debug;
import org.dordefen.shared.util.MyMap;

public abstract class MySettingsTranslator
{
      public abstract String getSignature();
      public abstract boolean canEncode(Object value);
      public abstract Map encode(Object value);
      /**
       * Catches Throwable, so even errors from decode yield null instead of propagating.
       */
      public Object decodeSafe(MyMap map)
      {
         try {
            return decode(map);
         } catch (Throwable t) {
            Debug.debug(t);
            return null;
         }
      }
      public abstract Object decode(MyMap map) throws Exception;
}
