package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Map;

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
     * Cache from listener to wrapper. Hashtable rejects a null key, and nothing here removes
     * entries.
     */
    private final static Map map = new Hashtable();
    /**
     * Lookup and insert under one lock give exactly one wrapper per listener, so removal matches.
     */
    public final static ItemListener factoryMethod( ItemListener listener ) {
      synchronized(map) {
        ItemListener result;
        result = (ItemListener) map.get( listener );
        if (result == null ) {
          result = new MyItemListener( listener );
          map.put( listener, result );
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
