package org.dordefen.shared.swing.safe.listeners;

import java.util.Hashtable;
import java.util.Map;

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
     * Cache from listener to wrapper. Hashtable rejects null keys with NullPointerException, and
     * nothing here removes an entry.
     */
    private final static Map map = new Hashtable();
    /**
     * Returns the cached wrapper when present, so adding and removing through this factory use one
     * object per listener.
     */
    public final static ListSelectionListener factoryMethod( ListSelectionListener listener ) {
      synchronized(map) {
        ListSelectionListener result;
        result = (ListSelectionListener) map.get( listener );
        if (result == null ) {
          result = new MyListSelectionListener( listener );
          map.put( listener, result );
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
