package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Hashtable;
import java.util.Map;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a MouseMotionListener so a Throwable from mouseDragged or mouseMoved is logged through
   * Debug.debug and not rethrown.
   */
  public class MyMouseMotionListener extends MyListener implements MouseMotionListener {

    private final MouseMotionListener listener;

    private MyMouseMotionListener( MouseMotionListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyMouseMotionListener

    /**
     * Cache keyed by the wrapped listener. Hashtable rejects null keys, and entries stay for the
     * life of the class.
     */
    private final static Map map = new Hashtable();
    /**
     * One wrapper per listener, created under the map lock, so add and remove calls made through
     * this factory pair up.
     */
    public final static MouseMotionListener factoryMethod( MouseMotionListener listener ) {
      synchronized(map) {
        MouseMotionListener result;
        result = (MouseMotionListener) map.get( listener );
        if (result == null ) {
          result = new MyMouseMotionListener( listener );
          map.put( listener, result );
        }
        return result;
      }
    } // factoryMethod

    /**
     * Catches every Throwable and returns normally, so a failing drag handler does not stop the
     * caller.
     */
    public void mouseDragged( MouseEvent e ) {
      Throwable caught = null;
      try {
        listener.mouseDragged(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // mouseDragged

    public void mouseMoved( MouseEvent e ) {
      Throwable caught = null;
      try {
        listener.mouseMoved(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // mouseMoved

  } // MyMouseMotionListener
