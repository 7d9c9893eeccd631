package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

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
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * Returns the cached wrapper when there is one, so adding and removing through this factory
     * use the same object.
     */
    public final static ContainerListener factoryMethod( ContainerListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        ContainerListener result = ref == null ? null : (ContainerListener) ref.get();
        if (result == null ) {
          result = new MyContainerListener( listener );
          map.put( listener, new WeakReference( result ) );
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
