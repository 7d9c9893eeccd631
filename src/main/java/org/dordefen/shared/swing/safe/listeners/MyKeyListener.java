package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;
import java.util.Map;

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
     * Cache keyed by the wrapped listener. A null key makes Hashtable throw NullPointerException,
     * and entries are never removed, so wrapped listeners stay reachable.
     */
    private final static Map map = new Hashtable();
    /**
     * The same listener always gets the same wrapper, so a remove call with a factory result finds
     * the wrapper that was added.
     */
    public final static KeyListener factoryMethod( KeyListener listener ) {
      synchronized(map) {
        KeyListener result;
        result = (KeyListener) map.get( listener );
        if (result == null ) {
          result = new MyKeyListener( listener );
          map.put( listener, result );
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
