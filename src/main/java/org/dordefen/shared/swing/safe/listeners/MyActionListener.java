package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Map;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps an ActionListener so that anything it throws is handed to Debug.debug instead of leaving
   * actionPerformed.
   */
  public class MyActionListener extends MyListener implements ActionListener {

    private final ActionListener listener;

    private MyActionListener( ActionListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyActionListener

    /**
     * Cache from wrapped listener to its wrapper. Hashtable rejects null keys, so a null listener
     * throws NullPointerException. Entries are never removed here.
     */
    private final static Map map = new Hashtable();
    /**
     * Returns the same wrapper for the same listener, so a removeActionListener call with the
     * factory result matches the one that was added.
     */
    public final static ActionListener factoryMethod( ActionListener listener ) {
      // The whole lookup and insert runs under the map lock, so two threads can't create two
      // wrappers for one listener.
      synchronized(map) {
        ActionListener result;
        result = (ActionListener) map.get( listener );
        if (result == null ) {
          result = new MyActionListener( listener );
          map.put( listener, result );
        }
        return result;
      }
    } // factoryMethod

    /**
     * Any Throwable, Errors included, is caught and not rethrown, so the caller always sees a
     * normal return.
     */
    public void actionPerformed( ActionEvent e ) {
      Throwable caught = null;
      try {
        listener.actionPerformed(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // actionPerformed

  } // MyActionListener
