package org.dordefen.shared.swing.safe.listeners;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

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
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * Returns the existing wrapper for a known listener, so a remove call with a factory result
     * matches the wrapper that was added.
     */
    public final static PopupMenuListener factoryMethod( PopupMenuListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        PopupMenuListener result = ref == null ? null : (PopupMenuListener) ref.get();
        if (result == null ) {
          result = new MyPopupMenuListener( listener );
          map.put( listener, new WeakReference( result ) );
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
