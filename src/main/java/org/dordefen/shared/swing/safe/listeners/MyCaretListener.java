package org.dordefen.shared.swing.safe.listeners;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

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
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * Same listener in, same wrapper out, so adding and removing through this factory pair up.
     */
    public final static CaretListener factoryMethod( CaretListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        CaretListener result = ref == null ? null : (CaretListener) ref.get();
        if (result == null ) {
          result = new MyCaretListener( listener );
          map.put( listener, new WeakReference( result ) );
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
