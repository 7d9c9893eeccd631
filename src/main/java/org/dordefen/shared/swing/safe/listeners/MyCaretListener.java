package org.dordefen.shared.swing.safe.listeners;

import java.util.Hashtable;
import java.util.Map;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a CaretListener so a Throwable from caretUpdate goes to Debug.debug and is not rethrown.
   */
  public class MyCaretListener extends MyListener implements CaretListener {

    private final CaretListener listener;

    private MyCaretListener( CaretListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyCaretListener

    /**
     * Listener-to-wrapper cache. Hashtable rejects a null key with NullPointerException, and
     * nothing here ever removes entries.
     */
    private final static Map map = new Hashtable();
    /**
     * Same listener in, same wrapper out, so adding and removing through this factory pair up.
     */
    public final static CaretListener factoryMethod( CaretListener listener ) {
      synchronized(map) {
        CaretListener result;
        result = (CaretListener) map.get( listener );
        if (result == null ) {
          result = new MyCaretListener( listener );
          map.put( listener, result );
        }
        return result;
      }
    } // factoryMethod

    /**
     * The Throwable is kept and logged after the try, and the call always returns normally.
     */
    public void caretUpdate( CaretEvent e ) {
      Throwable caught = null;
      try {
        listener.caretUpdate(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // caretUpdate

  } // MyCaretListener
