package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Hashtable;
import java.util.Map;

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
     * Cache keyed by the wrapped listener. Hashtable rejects null keys, and nothing here removes
     * entries, so every wrapped listener stays reachable.
     */
    private final static Map map = new Hashtable();
    /**
     * Lookup and insert share one lock, so one listener always maps to one wrapper. That lets a
     * remove call matched with a factory result find the wrapper that was added.
     */
    public final static ComponentListener factoryMethod( ComponentListener listener ) {
      synchronized(map) {
        ComponentListener result;
        result = (ComponentListener) map.get( listener );
        if (result == null ) {
          result = new MyComponentListener( listener );
          map.put( listener, result );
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
