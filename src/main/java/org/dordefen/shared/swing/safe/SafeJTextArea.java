package org.dordefen.shared.swing.safe;

import javax.swing.JTextArea;

public
  class SafeJTextArea
    extends JTextArea
  {
  /**
   * Component is Serializable, so this fixes the stream version; changing it makes earlier
   * serialized instances unreadable.
   */
  public static final long serialVersionUID = 1;
  /**
   * Rows and columns stay 0, so the preferred size follows the text.
   */
  public SafeJTextArea() { }
  /**
   * text becomes the initial text, held in JTextArea's default document.
   */
  public SafeJTextArea( String text )
    {
    // A null text leaves the document empty, and otherwise the caret starts at position 0.
    super( text );
    }
    /**
     * Caret events fire whenever the caret or selection moves, which can happen on every keystroke
     * or click.
     */
    public void removeCaretListener( javax.swing.event.CaretListener l1 ) {
    if ( l1==null ) return;
    javax.swing.event.CaretListener l2 = org.dordefen.shared.swing.safe.listeners.MyCaretListener.factoryMethod( l1 );
    // The superclass ignores a listener it does not hold, so removing one never added changes
    // nothing.
    super.removeCaretListener( l2 );
    }
  public void addCaretListener( javax.swing.event.CaretListener l1 ) {
    if ( l1==null ) return;
    javax.swing.event.CaretListener l2 = org.dordefen.shared.swing.safe.listeners.MyCaretListener.factoryMethod( l1 );
    // Only the factory's result is stored, so getCaretListeners reports it instead of l1.
    super.addCaretListener( l2 );
    }
  @SuppressWarnings("deprecation") public void removeContainerListener( java.awt.event.ContainerListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ContainerListener l2 = org.dordefen.shared.swing.safe.listeners.MyContainerListener.factoryMethod( l1 );
    super.removeContainerListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addContainerListener( java.awt.event.ContainerListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ContainerListener l2 = org.dordefen.shared.swing.safe.listeners.MyContainerListener.factoryMethod( l1 );
    // Adding the same l1 twice stores two factory results, and the caller may then hear each event
    // twice.
    super.addContainerListener( l2 );
    }
  @SuppressWarnings("deprecation") public void removeComponentListener( java.awt.event.ComponentListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ComponentListener l2 = org.dordefen.shared.swing.safe.listeners.MyComponentListener.factoryMethod( l1 );
    super.removeComponentListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addComponentListener( java.awt.event.ComponentListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ComponentListener l2 = org.dordefen.shared.swing.safe.listeners.MyComponentListener.factoryMethod( l1 );
    super.addComponentListener( l2 );
    }
  @SuppressWarnings("deprecation") public void removeMouseListener( java.awt.event.MouseListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.MouseListener l2 = org.dordefen.shared.swing.safe.listeners.MyMouseListener.factoryMethod( l1 );
    super.removeMouseListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addMouseListener( java.awt.event.MouseListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.MouseListener l2 = org.dordefen.shared.swing.safe.listeners.MyMouseListener.factoryMethod( l1 );
    // Clicks inside the text reach these listeners, while drags and moves go to the motion
    // listeners.
    super.addMouseListener( l2 );
    }
  @SuppressWarnings("deprecation") public void removeMouseMotionListener( java.awt.event.MouseMotionListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.MouseMotionListener l2 = org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener.factoryMethod( l1 );
    super.removeMouseMotionListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addMouseMotionListener( java.awt.event.MouseMotionListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.MouseMotionListener l2 = org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener.factoryMethod( l1 );
    super.addMouseMotionListener( l2 );
    }
  @SuppressWarnings("deprecation") public void removeKeyListener( java.awt.event.KeyListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.KeyListener l2 = org.dordefen.shared.swing.safe.listeners.MyKeyListener.factoryMethod( l1 );
    super.removeKeyListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addKeyListener( java.awt.event.KeyListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.KeyListener l2 = org.dordefen.shared.swing.safe.listeners.MyKeyListener.factoryMethod( l1 );
    // Key events arrive only while the text area holds keyboard focus.
    super.addKeyListener( l2 );
    }
  @SuppressWarnings("deprecation") public void removeFocusListener( java.awt.event.FocusListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.FocusListener l2 = org.dordefen.shared.swing.safe.listeners.MyFocusListener.factoryMethod( l1 );
    super.removeFocusListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addFocusListener( java.awt.event.FocusListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.FocusListener l2 = org.dordefen.shared.swing.safe.listeners.MyFocusListener.factoryMethod( l1 );
    // Focus listeners take the same null check and factory step as the other pairs.
    super.addFocusListener( l2 );
    }
  } /* eof class */
