package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.util.Hashtable;
import java.util.Map;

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
     * Listener-to-wrapper cache. A null key makes Hashtable throw NullPointerException, and
     * entries are kept permanently.
     */
    private final static Map map = new Hashtable();
    /**
     * Returns the same wrapper for the same listener, so add and remove calls made through this
     * factory pair up.
     */
    public final static WindowStateListener factoryMethod( WindowStateListener listener ) {
      synchronized(map) {
        WindowStateListener result;
        result = (WindowStateListener) map.get( listener );
        if (result == null ) {
          result = new MyWindowStateListener( listener );
          map.put( listener, result );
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
