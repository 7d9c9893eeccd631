package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a KeyListener. keyTyped, keyPressed and keyReleased each forward the event and hand any
   * Throwable to Debug.debug rather than rethrowing it.
   */
  public class MyKeyListener extends MyListener implements KeyListener {

    private final KeyListener listener;

    private MyKeyListener( KeyListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyKeyListener

    /**
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * The same listener gets the same live wrapper, so a remove call with a factory result finds
     * the wrapper that was added.
     */
    public final static KeyListener factoryMethod( KeyListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        KeyListener result = ref == null ? null : (KeyListener) ref.get();
        if (result == null ) {
          result = new MyKeyListener( listener );
          map.put( listener, new WeakReference( result ) );
        }
        return result;
      }
    } // factoryMethod

    /**
     * The catch covers Errors too. A failure in one key callback leaves the next callback
     * unaffected.
     */
    public void keyTyped( KeyEvent e ) {
      Throwable caught = null;
      try {
        listener.keyTyped(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // keyTyped

    public void keyPressed( KeyEvent e ) {
      Throwable caught = null;
      try {
        listener.keyPressed(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // keyPressed

    public void keyReleased( KeyEvent e ) {
      Throwable caught = null;
      try {
        listener.keyReleased(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // keyReleased

  } // MyKeyListener
