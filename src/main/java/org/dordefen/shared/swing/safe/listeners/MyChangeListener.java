package org.dordefen.shared.swing.safe.listeners;

import java.util.Hashtable;
import java.util.Map;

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
     * Listener-to-wrapper cache. A null key makes Hashtable throw NullPointerException, and
     * entries stay for the life of the class.
     */
    private final static Map map = new Hashtable();
    /**
     * Repeat calls with one listener return one wrapper, so removal with a fresh factory call
     * still matches.
     */
    public final static ChangeListener factoryMethod( ChangeListener listener ) {
      synchronized(map) {
        ChangeListener result;
        result = (ChangeListener) map.get( listener );
        if (result == null ) {
          result = new MyChangeListener( listener );
          map.put( listener, result );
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
