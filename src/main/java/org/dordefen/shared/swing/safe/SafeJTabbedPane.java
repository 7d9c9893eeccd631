package org.dordefen.shared.swing.safe;

import javax.swing.JTabbedPane;

/**
 * No constructor is declared, so the implicit one gives JTabbedPane's default layout with the tabs
 * along the top.
 */
public
  class SafeJTabbedPane
    extends JTabbedPane
  {
  /**
   * Component is Serializable, so this fixes the stream version; changing it breaks reading
   * previously serialized instances.
   */
  public static final long serialVersionUID = 1;
  /**
   * JTabbedPane fires change events when the selected tab changes.
   */
  public void removeChangeListener( javax.swing.event.ChangeListener l1 ) {
    if ( l1==null ) return;
    javax.swing.event.ChangeListener l2 = org.dordefen.shared.swing.safe.listeners.MyChangeListener.factoryMethod( l1 );
    // The superclass ignores a listener it does not hold, so removing one never added changes
    // nothing.
    super.removeChangeListener( l2 );
    }
  public void addChangeListener( javax.swing.event.ChangeListener l1 ) {
    if ( l1==null ) return;
    javax.swing.event.ChangeListener l2 = org.dordefen.shared.swing.safe.listeners.MyChangeListener.factoryMethod( l1 );
    // The stored object is the factory's result, so getChangeListeners reports that rather than
    // l1.
    super.addChangeListener( l2 );
    }
  @SuppressWarnings("deprecation") public void removeContainerListener( java.awt.event.ContainerListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ContainerListener l2 = org.dordefen.shared.swing.safe.listeners.MyContainerListener.factoryMethod( l1 );
    super.removeContainerListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addContainerListener( java.awt.event.ContainerListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ContainerListener l2 = org.dordefen.shared.swing.safe.listeners.MyContainerListener.factoryMethod( l1 );
    // Tabs are added as child components, so container listeners also hear about tabs being
    // inserted or removed.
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
    // Adding one l1 twice stores two factory results, and events can then reach the caller twice.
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
    // Clicks on the tab strip arrive here, while movement is reported to the motion listeners.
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
    // Key events arrive only while the tabbed pane itself holds keyboard focus.
    super.addKeyListener( l2 );
    }
  @SuppressWarnings("deprecation") public void removeFocusListener( java.awt.event.FocusListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.FocusListener l2 = org.dordefen.shared.swing.safe.listeners.MyFocusListener.factoryMethod( l1 );
    super.removeFocusListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addFocusListener( java.awt.event.FocusListener l1 ) {
    // A null focus listener is dropped here, exactly as in the other add and remove pairs.
    if ( l1==null ) return;
    java.awt.event.FocusListener l2 = org.dordefen.shared.swing.safe.listeners.MyFocusListener.factoryMethod( l1 );
    super.addFocusListener( l2 );
    }
  } /* eof class */
