package org.dordefen.shared.swing.safe;

import javax.swing.JTable;

public
  class SafeJTable
    extends JTable
  {
  /**
   * Component is Serializable, so this fixes the stream version; changing it makes older
   * serialized tables unreadable.
   */
  public static final long serialVersionUID = 1;
  /**
   * Builds a table with default models and no rows or columns.
   */
  public SafeJTable() { }
  /**
   * Column names are typed String[], narrower than JTable's Object[], so callers must pass
   * strings. Cell values are read as rowData[row][column].
   */
  public SafeJTable( java.lang.Object[] [] rowData, String[] columnNames )
    {
    // The row count is rowData.length and the column count is columnNames.length, so a row shorter
    // than columnNames throws ArrayIndexOutOfBoundsException when its missing cell is read.
    super( rowData, columnNames );
    }
  /**
   * This builds numRows by numColumns empty cells. For example, 3 and 2 give a 3x2 table whose
   * six cells are null.
   */
  public SafeJTable( int numRows, int numColumns )
    {
    // These counts feed a DefaultTableModel, so rows and columns can later be added or removed
    // through getModel().
    super( numRows, numColumns );
    }
  @SuppressWarnings("deprecation") public void removeContainerListener( java.awt.event.ContainerListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ContainerListener l2 = org.dordefen.shared.swing.safe.listeners.MyContainerListener.factoryMethod( l1 );
    // The superclass ignores a listener it does not hold, so removing one that was never added is
    // harmless.
    super.removeContainerListener( l2 );
    }
  @SuppressWarnings("deprecation") public void addContainerListener( java.awt.event.ContainerListener l1 ) {
    if ( l1==null ) return;
    java.awt.event.ContainerListener l2 = org.dordefen.shared.swing.safe.listeners.MyContainerListener.factoryMethod( l1 );
    // The factory's result, not l1, is what getContainerListeners later reports.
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
    // Adding the same l1 twice stores two factory results, so the caller may be notified twice.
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
    // Clicks on cells reach these listeners; pointer movement goes to the motion listeners
    // instead.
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
    // Key events arrive only while the table holds keyboard focus.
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
    // Focus listeners pass through the same null check and factory step used by every other pair
    // here.
    super.addFocusListener( l2 );
    }
  } /* eof class */
