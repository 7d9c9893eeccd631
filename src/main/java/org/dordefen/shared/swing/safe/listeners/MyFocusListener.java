package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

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
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * One wrapper per listener, created under the map lock, so a later remove call with a factory
     * result matches the wrapper that was added.
     */
    public final static FocusListener factoryMethod( FocusListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        FocusListener result = ref == null ? null : (FocusListener) ref.get();
        if (result == null ) {
          result = new MyFocusListener( listener );
          map.put( listener, new WeakReference( result ) );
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
