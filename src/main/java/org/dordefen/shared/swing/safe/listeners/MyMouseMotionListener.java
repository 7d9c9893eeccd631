package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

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
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * One wrapper per listener, created under the map lock, so add and remove calls made through
     * this factory pair up.
     */
    public final static MouseMotionListener factoryMethod( MouseMotionListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        MouseMotionListener result = ref == null ? null : (MouseMotionListener) ref.get();
        if (result == null ) {
          result = new MyMouseMotionListener( listener );
          map.put( listener, new WeakReference( result ) );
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
