package org.dordefen.shared.swing.safe;

import javax.swing.JTextField;

public
  class SafeJTextField
    extends JTextField
  {
  /**
   * Component is Serializable, so this fixes the stream version; changing it breaks reading
   * previously serialized fields.
   */
  public static final long serialVersionUID = 1;
  public SafeJTextField() {
    super();
    // Insets run top, left, bottom, right. Every constructor repeats this call, so a new
    // constructor must also make it, or its fields fall back to the look-and-feel margin.
    this.setMargin( new java.awt.Insets( 1,3,1,3 ) );
    }
  public SafeJTextField( java.lang.String text )
    {
    // A null text leaves the field empty.
    super( text );
    this.setMargin( new java.awt.Insets( 1,3,1,3 ) );
    }
  public SafeJTextField( javax.swing.text.Document doc, java.lang.String text )
    {
    // The column count is fixed at 0, so the width follows the text. A non-null text replaces
    // whatever doc already holds, while null keeps doc's content.
    super( doc,  text,  0 );
    this.setMargin( new java.awt.Insets( 1,3,1,3 ) );
    }
  /**
   * The margin belongs to the field, not the document, so setting it before swapping in doc does
   * not change either result.
   */
  public SafeJTextField( javax.swing.text.Document doc )
    {
    super();
    this.setMargin( new java.awt.Insets( 1,3,1,3 ) );
    // This replaces the default document made by super(), so the field shows doc's current
    // content.
    setDocument( doc );
    }
  /**
   * Here the document goes straight to JTextField, which places text in doc and sizes the field to
   * the given columns. Columns below 0 make JTextField throw IllegalArgumentException, and 0 leaves
   * the width to the text.
   */
  public SafeJTextField( javax.swing.text.Document doc, java.lang.String text, int columns )
    {
    super( doc,  text,  columns );
    // As in the other constructors, the margin is applied after the superclass has finished
    // building the field.
    this.setMargin( new java.awt.Insets( 1,3,1,3 ) );
    }
  public void removeCaretListener( javax.swing.event.CaretListener l1 ) {
    if ( l1==null ) return;
    javax.swing.event.CaretListener l2 = org.dordefen.shared.swing.safe.listeners.MyCaretListener.factoryMethod( l1 );
    // The superclass ignores a listener it does not hold, so removing one that was never added is
    // harmless.
    super.removeCaretListener( l2 );
    }
  public void addCaretListener( javax.swing.event.CaretListener l1 ) {
    if ( l1==null ) return;
    javax.swing.event.CaretListener l2 = org.dordefen.shared.swing.safe.listeners.MyCaretListener.factoryMethod( l1 );
    // Only the factory's result is stored, so getCaretListeners reports that object and not l1.
    super.addCaretListener( l2 );
    }
  /**
   * A JTextField fires action events when Enter is pressed in it, and removing one goes through
   * the factory just as adding does.
   */
  public void removeActionListener( java.awt.event.ActionListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ActionListener l2 = org.dordefen.shared.swing.safe.listeners.MyActionListener.factoryMethod( l1 );
    super.removeActionListener( l2 );
    }
  public void addActionListener( java.awt.event.ActionListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ActionListener l2 = org.dordefen.shared.swing.safe.listeners.MyActionListener.factoryMethod( l1 );
    // Adding the same l1 twice stores two factory results, so Enter may reach the caller twice.
    super.addActionListener( l2 );
    }
  @SuppressWarnings("deprecation") public void removeContainerListener( java.awt.event.ContainerListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ContainerListener l2 = org.dordefen.shared.swing.safe.listeners.MyContainerListener.factoryMethod( l1 );
    super.removeContainerListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addContainerListener( java.awt.event.ContainerListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ContainerListener l2 = org.dordefen.shared.swing.safe.listeners.MyContainerListener.factoryMethod( l1 );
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
    // Component events report this field being resized, moved, shown or hidden.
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
    // Clicks inside the field reach these listeners, while drags and moves go to the motion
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
    // Key events arrive only while the field holds keyboard focus.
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
    // Focus listeners follow the same null check and factory step as every other pair here.
    super.addFocusListener( l2 );
    }
  } /* eof class */
