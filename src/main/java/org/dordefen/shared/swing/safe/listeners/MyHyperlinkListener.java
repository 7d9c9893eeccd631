package org.dordefen.shared.swing.safe.listeners;

import java.util.Hashtable;
import java.util.Map;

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
     * Listener-to-wrapper cache. A null key makes Hashtable throw NullPointerException, and
     * entries are kept permanently.
     */
    private final static Map map = new Hashtable();
    /**
     * Returns the same wrapper for the same listener, so add and remove calls made through this
     * factory pair up.
     */
    public final static HyperlinkListener factoryMethod( HyperlinkListener listener ) {
      synchronized(map) {
        HyperlinkListener result;
        result = (HyperlinkListener) map.get( listener );
        if (result == null ) {
          result = new MyHyperlinkListener( listener );
          map.put( listener, result );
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
