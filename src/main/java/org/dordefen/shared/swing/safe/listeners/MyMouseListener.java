package org.dordefen.shared.swing.safe.listeners;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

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
     * Listener-to-wrapper cache. The listener is a weak key and the wrapper sits in a WeakReference,
     * so an entry goes once nothing else, such as a component, holds the wrapper. Until then the
     * factory returns that one live wrapper, which is all a later remove needs.
     */
    private final static Map map = new WeakHashMap();
    /**
     * The check and insert run under the map lock, so one listener never gets two live wrappers and
     * a remove call with a factory result matches the wrapper that was added.
     */
    public final static MouseListener factoryMethod( MouseListener listener ) {
      synchronized(map) {
        WeakReference ref = (WeakReference) map.get( listener );
        MouseListener result = ref == null ? null : (MouseListener) ref.get();
        if (result == null ) {
          result = new MyMouseListener( listener );
          map.put( listener, new WeakReference( result ) );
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
