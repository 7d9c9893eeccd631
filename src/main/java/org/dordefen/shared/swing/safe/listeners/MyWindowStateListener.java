package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a WindowStateListener so a Throwable from windowStateChanged is logged through
   * Debug.debug and not rethrown.
   */
  public class MyWindowStateListener extends MyListener implements WindowStateListener {

    private final WindowStateListener listener;

    private MyWindowStateListener( WindowStateListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyWindowStateListener

    /**
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * Returns the same wrapper for the same listener, so add and remove calls made through this
     * factory pair up.
     */
    public final static WindowStateListener factoryMethod( WindowStateListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        WindowStateListener result = ref == null ? null : (WindowStateListener) ref.get();
        if (result == null ) {
          result = new MyWindowStateListener( listener );
          map.put( listener, new WeakReference( result ) );
        }
        return result;
      }
    } // factoryMethod

    /**
     * Catches every Throwable and always returns normally.
     */
    public void windowStateChanged( WindowEvent e ) {
      Throwable caught = null;
      try {
        listener.windowStateChanged(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // windowStateChanged

  } // MyWindowStateListener
