package org.dordefen.shared.swing.safe.listeners;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a ListSelectionListener so a Throwable from valueChanged is logged through Debug.debug
   * and not passed to the caller.
   */
  public class MyListSelectionListener extends MyListener implements ListSelectionListener {

    private final ListSelectionListener listener;

    private MyListSelectionListener( ListSelectionListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyListSelectionListener

    /**
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * Returns the cached wrapper when present, so adding and removing through this factory use one
     * object per listener.
     */
    public final static ListSelectionListener factoryMethod( ListSelectionListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        ListSelectionListener result = ref == null ? null : (ListSelectionListener) ref.get();
        if (result == null ) {
          result = new MyListSelectionListener( listener );
          map.put( listener, new WeakReference( result ) );
        }
        return result;
      }
    } // factoryMethod

    /**
     * Catches all Throwables and always returns normally.
     */
    public void valueChanged( ListSelectionEvent e ) {
      Throwable caught = null;
      try {
        listener.valueChanged(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // valueChanged

  } // MyListSelectionListener
