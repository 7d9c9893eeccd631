package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a WindowListener. Each of the seven window callbacks forwards the event to the wrapped
   * listener and hands any Throwable to Debug.debug instead of rethrowing it.
   */
  public class MyWindowListener extends MyListener implements WindowListener {

    private final WindowListener listener;

    private MyWindowListener( WindowListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyWindowListener

    /**
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * Under the map lock, an existing wrapper is returned or a new one is stored. One listener
     * therefore maps to one live wrapper, which lets a remove call with a factory result find
     * the wrapper that was added.
     */
    public final static WindowListener factoryMethod( WindowListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        WindowListener result = ref == null ? null : (WindowListener) ref.get();
        if (result == null ) {
          result = new MyWindowListener( listener );
          map.put( listener, new WeakReference( result ) );
        }
        return result;
      }
    } // factoryMethod

    /**
     * Every callback below repeats this pattern. The Throwable is kept, logged after the try, and
     * never rethrown.
     */
    public void windowActivated( WindowEvent e ) {
      Throwable caught = null;
      try {
        listener.windowActivated(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // windowActivated

    public void windowClosed( WindowEvent e ) {
      Throwable caught = null;
      try {
        listener.windowClosed(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // windowClosed

    /**
     * A Throwable thrown by the wrapped windowClosing is logged here and does not reach the
     * caller.
     */
    public void windowClosing( WindowEvent e ) {
      Throwable caught = null;
      try {
        listener.windowClosing(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // windowClosing

    public void windowDeactivated( WindowEvent e ) {
      Throwable caught = null;
      try {
        listener.windowDeactivated(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // windowDeactivated

    public void windowDeiconified( WindowEvent e ) {
      Throwable caught = null;
      try {
        listener.windowDeiconified(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // windowDeiconified

    public void windowIconified( WindowEvent e ) {
      Throwable caught = null;
      try {
        listener.windowIconified(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // windowIconified

    public void windowOpened( WindowEvent e ) {
      Throwable caught = null;
      try {
        listener.windowOpened(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // windowOpened

  } // MyWindowListener
