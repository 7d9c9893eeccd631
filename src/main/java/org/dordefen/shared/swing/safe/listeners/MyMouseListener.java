package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Map;

import org.dordefen.shared.util.Debug;

  /**
   * Wraps a MouseListener. Each of the five callbacks forwards the event and hands any Throwable
   * to Debug.debug instead of rethrowing it.
   */
  public class MyMouseListener extends MyListener implements MouseListener {

    private final MouseListener listener;

    private MyMouseListener( MouseListener listener ) {
      super(listener);
      this.listener = listener;
    } // MyMouseListener

    /**
     * Listener-to-wrapper cache. A null key makes Hashtable throw NullPointerException, and
     * entries are never removed here, so every wrapped listener stays reachable.
     */
    private final static Map map = new Hashtable();
    /**
     * The check and insert run under the map lock, so one listener never gets two wrappers and a
     * remove call with a factory result matches the wrapper that was added.
     */
    public final static MouseListener factoryMethod( MouseListener listener ) {
      synchronized(map) {
        MouseListener result;
        result = (MouseListener) map.get( listener );
        if (result == null ) {
          result = new MyMouseListener( listener );
          map.put( listener, result );
        }
        return result;
      }
    } // factoryMethod

    /**
     * The same catch-and-log pattern is used in every callback. A Throwable, Errors included,
     * never leaves the method.
     */
    public void mouseClicked( MouseEvent e ) {
      Throwable caught = null;
      try {
        listener.mouseClicked(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // mouseClicked

    public void mousePressed( MouseEvent e ) {
      Throwable caught = null;
      try {
        listener.mousePressed(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // mousePressed

    public void mouseReleased( MouseEvent e ) {
      Throwable caught = null;
      try {
        listener.mouseReleased(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // mouseReleased

    public void mouseEntered( MouseEvent e ) {
      Throwable caught = null;
      try {
        listener.mouseEntered(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // mouseEntered

    public void mouseExited( MouseEvent e ) {
      Throwable caught = null;
      try {
        listener.mouseExited(e);
      }
      catch (Throwable t) {
        caught = t;
      }

      if ( caught != null) {
        Debug.debug(caught);
      }
    } // mouseExited

  } // MyMouseListener
