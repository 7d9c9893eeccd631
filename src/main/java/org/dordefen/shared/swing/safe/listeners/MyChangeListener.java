package org.dordefen.shared.swing.safe.listeners;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a ChangeListener so a Throwable from stateChanged is logged through Debug.debug and not
   * rethrown.
   */
  public class MyChangeListener extends MyListener implements ChangeListener {

    private final ChangeListener listener;

    private MyChangeListener( ChangeListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyChangeListener

    /**
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * Repeat calls with one listener return one wrapper, so removal with a fresh factory call
     * still matches.
     */
    public final static ChangeListener factoryMethod( ChangeListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        ChangeListener result = ref == null ? null : (ChangeListener) ref.get();
        if (result == null ) {
          result = new MyChangeListener( listener );
          map.put( listener, new WeakReference( result ) );
        }
        return result;
      }
    } // factoryMethod

    /**
     * Catches every Throwable, so the caller always sees a normal return.
     */
    public void stateChanged( ChangeEvent e ) {
      Throwable caught = null;
      try {
        listener.stateChanged(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // stateChanged

  } // MyChangeListener
