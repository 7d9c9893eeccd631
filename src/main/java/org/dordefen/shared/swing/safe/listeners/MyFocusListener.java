package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;
import java.util.Map;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a FocusListener so a Throwable from focusGained or focusLost goes to Debug.debug and
   * does not leave the callback.
   */
  public class MyFocusListener extends MyListener implements FocusListener {

    private final FocusListener listener;

    private MyFocusListener( FocusListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyFocusListener

    /**
     * Listener-to-wrapper cache. Hashtable throws NullPointerException for a null key, and no
     * entry is ever removed here.
     */
    private final static Map map = new Hashtable();
    /**
     * One wrapper per listener, created under the map lock, so a later remove call with a factory
     * result matches the wrapper that was added.
     */
    public final static FocusListener factoryMethod( FocusListener listener ) {
      synchronized(map) {
        FocusListener result;
        result = (FocusListener) map.get( listener );
        if (result == null ) {
          result = new MyFocusListener( listener );
          map.put( listener, result );
        }
        return result;
      }
    } // factoryMethod

    /**
     * Catches all Throwables, Errors too, and returns normally.
     */
    public void focusGained( FocusEvent e ) {
      Throwable caught = null;
      try {
        listener.focusGained(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // focusGained

    public void focusLost( FocusEvent e ) {
      Throwable caught = null;
      try {
        listener.focusLost(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // focusLost

  } // MyFocusListener
