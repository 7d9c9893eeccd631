package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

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
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * Lookup and insert share the map lock, so a listener gets the same live wrapper and removal
     * through this factory matches.
     */
    public final static WindowFocusListener factoryMethod( WindowFocusListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        WindowFocusListener result = ref == null ? null : (WindowFocusListener) ref.get();
        if (result == null ) {
          result = new MyWindowFocusListener( listener );
          map.put( listener, new WeakReference( result ) );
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
