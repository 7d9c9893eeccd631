package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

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
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * Returns the same wrapper for the same listener, so a removeActionListener call with the
     * factory result matches the one that was added.
     */
    public final static ActionListener factoryMethod( ActionListener listener ) {
      // The whole lookup and insert runs under the map lock, so two threads can't create two
      // wrappers for one listener.
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        ActionListener result = ref == null ? null : (ActionListener) ref.get();
        if (result == null ) {
          result = new MyActionListener( listener );
          map.put( listener, new WeakReference( result ) );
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
