package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps an ItemListener so a Throwable from itemStateChanged goes to Debug.debug instead of
   * reaching the caller.
   */
  public class MyItemListener extends MyListener implements ItemListener {

    private final ItemListener listener;

    private MyItemListener( ItemListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyItemListener

    /**
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * Lookup and insert under one lock give one live wrapper per listener, so removal matches.
     */
    public final static ItemListener factoryMethod( ItemListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        ItemListener result = ref == null ? null : (ItemListener) ref.get();
        if (result == null ) {
          result = new MyItemListener( listener );
          map.put( listener, new WeakReference( result ) );
        }
        return result;
      }
    } // factoryMethod

    /**
     * Every Throwable is caught and logged, and the method returns normally.
     */
    public void itemStateChanged( ItemEvent e ) {
      Throwable caught = null;
      try {
        listener.itemStateChanged(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // itemStateChanged

  } // MyItemListener
