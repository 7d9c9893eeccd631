package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a ComponentListener. Each of the four callbacks forwards to the wrapped listener and
   * hands any Throwable to Debug.debug instead of rethrowing it.
   */
  public class MyComponentListener extends MyListener implements ComponentListener {

    private final ComponentListener listener;

    private MyComponentListener( ComponentListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyComponentListener

    /**
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * Lookup and insert share one lock, so one listener maps to one live wrapper. That lets a
     * remove call matched with a factory result find the wrapper that was added.
     */
    public final static ComponentListener factoryMethod( ComponentListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        ComponentListener result = ref == null ? null : (ComponentListener) ref.get();
        if (result == null ) {
          result = new MyComponentListener( listener );
          map.put( listener, new WeakReference( result ) );
        }
        return result;
      }
    } // factoryMethod

    /**
     * The same catch-and-log pattern is repeated in each callback, so one failing callback never
     * stops the caller.
     */
    public void componentResized( ComponentEvent e ) {
      Throwable caught = null;
      try {
        listener.componentResized(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // componentResized

    public void componentMoved( ComponentEvent e ) {
      Throwable caught = null;
      try {
        listener.componentMoved(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // componentMoved

    public void componentShown( ComponentEvent e ) {
      Throwable caught = null;
      try {
        listener.componentShown(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // componentShown

    public void componentHidden( ComponentEvent e ) {
      Throwable caught = null;
      try {
        listener.componentHidden(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // componentHidden

  } // MyComponentListener
