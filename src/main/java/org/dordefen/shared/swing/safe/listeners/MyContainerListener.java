package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Hashtable;
import java.util.Map;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a ContainerListener so that a Throwable from componentAdded or componentRemoved is
   * logged through Debug.debug and not passed on.
   */
  public class MyContainerListener extends MyListener implements ContainerListener {

    private final ContainerListener listener;

    private MyContainerListener( ContainerListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyContainerListener

    /**
     * Cache from listener to wrapper. A null key throws NullPointerException from Hashtable, and
     * entries are never removed here.
     */
    private final static Map map = new Hashtable();
    /**
     * Returns the cached wrapper when there is one, so adding and removing through this factory
     * use the same object.
     */
    public final static ContainerListener factoryMethod( ContainerListener listener ) {
      synchronized(map) {
        ContainerListener result;
        result = (ContainerListener) map.get( listener );
        if (result == null ) {
          result = new MyContainerListener( listener );
          map.put( listener, result );
        }
        return result;
      }
    } // factoryMethod

    /**
     * The Throwable is caught here and logged afterwards. The method always returns normally.
     */
    public void componentAdded( ContainerEvent e ) {
      Throwable caught = null;
      try {
        listener.componentAdded(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // componentAdded

    public void componentRemoved( ContainerEvent e ) {
      Throwable caught = null;
      try {
        listener.componentRemoved(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // componentRemoved

  } // MyContainerListener
