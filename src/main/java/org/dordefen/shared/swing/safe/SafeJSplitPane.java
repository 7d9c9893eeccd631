package org.dordefen.shared.swing.safe;

import java.awt.Component;

import javax.swing.JSplitPane;

public
  class SafeJSplitPane
    extends JSplitPane
  {
  /**
   * Component is Serializable, so this fixes the stream version; changing it makes previously
   * serialized instances unreadable.
   */
  public static final long serialVersionUID = 1;

  /**
   * With no arguments JSplitPane builds a horizontal split holding two placeholder buttons.
   */
  public SafeJSplitPane() {
    }

  /**
   * JSplitPane throws IllegalArgumentException unless newOrientation is HORIZONTAL_SPLIT or
   * VERTICAL_SPLIT, and the same check applies to every constructor that takes an orientation.
   */
  public SafeJSplitPane( int newOrientation ) {
    super ( newOrientation );
    }

  /**
   * With continuous layout set to true, both sides are redrawn while the divider is dragged rather
   * than only once it is released.
   */
  public SafeJSplitPane( int newOrientation, boolean newContinuousLayout ) {
    super ( newOrientation, newContinuousLayout );
    }

  /**
   * In a VERTICAL_SPLIT the left component sits on top and the right one below.
   */
  public SafeJSplitPane( int newOrientation, boolean newContinuousLayout, Component newLeftComponent, Component newRightComponent ) {
    super ( newOrientation, newContinuousLayout, newLeftComponent, newRightComponent );
    }

  public SafeJSplitPane( int newOrientation, Component newLeftComponent, Component newRightComponent ) {
    super ( newOrientation, newLeftComponent, newRightComponent );
    }

  @SuppressWarnings("deprecation") public void removeContainerListener( java.awt.event.ContainerListener l1 ) {
    // Returning early keeps null away from both the factory and the superclass, so removing null
    // is a silent no-op.
    if ( l1==null ) return;
    java.awt.event.ContainerListener l2 = org.dordefen.shared.swing.safe.listeners.MyContainerListener.factoryMethod( l1 );
    // The superclass ignores a listener it does not hold, so removing one that was never added
    // changes nothing.
    super.removeContainerListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addContainerListener( java.awt.event.ContainerListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ContainerListener l2 = org.dordefen.shared.swing.safe.listeners.MyContainerListener.factoryMethod( l1 );
    // Only the factory's result is stored, so getContainerListeners reports that object, not l1.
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
    // Adding the same l1 twice hands the superclass two factory results and it keeps both, so
    // events can reach the caller twice.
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
    // Mouse presses, releases, clicks, enters and exits go here; movement and drags go to the
    // motion listeners below.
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
    // Key events only arrive while this pane holds keyboard focus.
    super.removeKeyListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addKeyListener( java.awt.event.KeyListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.KeyListener l2 = org.dordefen.shared.swing.safe.listeners.MyKeyListener.factoryMethod( l1 );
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
    // Focus listeners follow the same null check and factory step as every other pair in this
    // class.
    super.addFocusListener( l2 );
    }
  } /* eof class */
