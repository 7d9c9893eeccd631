package org.dordefen.shared.swing.safe.listeners;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a HyperlinkListener so a Throwable from hyperlinkUpdate is logged through Debug.debug
   * and not rethrown.
   */
  public class MyHyperlinkListener extends MyListener implements HyperlinkListener {

    private final HyperlinkListener listener;

    private MyHyperlinkListener( HyperlinkListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyHyperlinkListener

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
    public final static HyperlinkListener factoryMethod( HyperlinkListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        HyperlinkListener result = ref == null ? null : (HyperlinkListener) ref.get();
        if (result == null ) {
          result = new MyHyperlinkListener( listener );
          map.put( listener, new WeakReference( result ) );
        }
        return result;
      }
    } // factoryMethod

    /**
     * The caught Throwable is logged after the try, so the caller always sees a normal return.
     */
    public void hyperlinkUpdate( HyperlinkEvent e ) {
      Throwable caught = null;
      try {
        listener.hyperlinkUpdate(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // hyperlinkUpdate

  } // MyHyperlinkListener
