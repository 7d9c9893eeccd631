package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.Hashtable;
import java.util.Map;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a WindowFocusListener so a Throwable from windowGainedFocus or windowLostFocus goes to
   * Debug.debug and does not reach the caller.
   */
  public class MyWindowFocusListener extends MyListener implements WindowFocusListener {

    private final WindowFocusListener listener;

    private MyWindowFocusListener( WindowFocusListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyWindowFocusListener

    /**
     * Cache from listener to wrapper. Hashtable rejects a null key with NullPointerException, and
     * entries are never removed here.
     */
    private final static Map map = new Hashtable();
    /**
     * Lookup and insert share the map lock, so a listener always gets the same wrapper and removal
     * through this factory matches.
     */
    public final static WindowFocusListener factoryMethod( WindowFocusListener listener ) {
      synchronized(map) {
        WindowFocusListener result;
        result = (WindowFocusListener) map.get( listener );
        if (result == null ) {
          result = new MyWindowFocusListener( listener );
          map.put( listener, result );
        }
        return result;
      }
    } // factoryMethod

    /**
     * Catches all Throwables, Errors included, and returns normally.
     */
    public void windowGainedFocus( WindowEvent e ) {
      Throwable caught = null;
      try {
        listener.windowGainedFocus(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // windowGainedFocus

    public void windowLostFocus( WindowEvent e ) {
      Throwable caught = null;
      try {
        listener.windowLostFocus(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // windowLostFocus

  } // MyWindowFocusListener
