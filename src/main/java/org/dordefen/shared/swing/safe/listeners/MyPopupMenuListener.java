package org.dordefen.shared.swing.safe.listeners;

import java.util.Hashtable;
import java.util.Map;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a PopupMenuListener. The canceled, will-become-invisible and will-become-visible
   * callbacks each forward the event and log any Throwable through Debug.debug.
   */
  public class MyPopupMenuListener extends MyListener implements PopupMenuListener {

    private final PopupMenuListener listener;

    private MyPopupMenuListener( PopupMenuListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyPopupMenuListener

    /**
     * Listener-to-wrapper cache. A null key makes Hashtable throw NullPointerException, and
     * nothing here removes entries, so wrapped listeners stay reachable.
     */
    private final static Map map = new Hashtable();
    /**
     * Returns the existing wrapper for a known listener, so a remove call with a factory result
     * matches the wrapper that was added.
     */
    public final static PopupMenuListener factoryMethod( PopupMenuListener listener ) {
      synchronized(map) {
        PopupMenuListener result;
        result = (PopupMenuListener) map.get( listener );
        if (result == null ) {
          result = new MyPopupMenuListener( listener );
          map.put( listener, result );
        }
        return result;
      }
    } // factoryMethod

    /**
     * The Throwable is stored, then logged after the try. It is not rethrown, so the caller always
     * sees a normal return.
     */
    public void popupMenuCanceled( PopupMenuEvent e ) {
      Throwable caught = null;
      try {
        listener.popupMenuCanceled(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // popupMenuCanceled

    public void popupMenuWillBecomeInvisible( PopupMenuEvent e ) {
      Throwable caught = null;
      try {
        listener.popupMenuWillBecomeInvisible(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // popupMenuWillBecomeInvisible

    public void popupMenuWillBecomeVisible( PopupMenuEvent e ) {
      Throwable caught = null;
      try {
        listener.popupMenuWillBecomeVisible(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // popupMenuWillBecomeVisible

  } // MyPopupMenuListener
