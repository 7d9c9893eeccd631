/*
 * Wraps the item, action, container, component, mouse, mouse-motion, key and focus listeners of a
 * combo box. Each add or remove method ignores null, converts the listener with the matching
 * factoryMethod and forwards the result to the JComboBox method it overrides. A remove call
 * detaches a listener only if factoryMethod returns, for the same argument, an object the
 * superclass matches to the stored one.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JComboBox;

import org.dordefen.shared.swing.safe.listeners.MyActionListener;
import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyItemListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

/**
 * Extends the raw JComboBox type, so items and the selected item are handled as plain Objects.
 */
public class SafeJComboBox extends JComboBox {

	 public static final long serialVersionUID = 1L;

	 /**
	  * Starts with an empty model and no selection.
	  */
	 public SafeJComboBox() 
	 {
	 }

	 public SafeJComboBox(Vector vector) 
	 {
	  // The vector's elements become the choices; if the vector is not empty, its first element
	  // starts selected.
	  super(vector);
	 }

	 public void removeItemListener(java.awt.event.ItemListener l) 
	 {
	  if ( l == null )
	   return;

	  // Example: moving the selection from A to B fires DESELECTED for A and then SELECTED for B,
	  // so the listener is called twice per change.
	  ItemListener l2 = MyItemListener.factoryMethod(l);
	  super.removeItemListener(l2);
	 }

	 public void addItemListener(java.awt.event.ItemListener l) 
	 {
	  if ( l == null )
	   return;

	  ItemListener l2 = MyItemListener.factoryMethod(l);
	  super.addItemListener(l2);
	 }


	 public void removeActionListener(java.awt.event.ActionListener l) 
	 {
	  if ( l == null )
	   return;

	  // If factoryMethod builds a new, unmatched object on each call, l keeps receiving action
	  // events after this call.
	  ActionListener l2 = MyActionListener.factoryMethod(l);
	  super.removeActionListener(l2);
	 }

	 public void addActionListener(java.awt.event.ActionListener l) 
	 {
	  if ( l == null )
	   return;

	  ActionListener l2 = MyActionListener.factoryMethod(l);
	  // JComboBox fires action events when a selection is made and when an edited value is
	  // committed.
	  super.addActionListener(l2);
	 }

	 public void removeContainerListener(java.awt.event.ContainerListener l) 
	 {
	  if ( l == null )
	   return;

	  ContainerListener l2 = MyContainerListener.factoryMethod(l);
	  super.removeContainerListener(l2);
	 }

	 public void addContainerListener(java.awt.event.ContainerListener l) 
	 {
	  if ( l == null )
	   return;

	  ContainerListener l2 = MyContainerListener.factoryMethod(l);
	  // JComboBox is a Container that holds the look-and-feel's child components, such as its
	  // arrow button.
	  super.addContainerListener(l2);
	 }

	 public void removeComponentListener(java.awt.event.ComponentListener l) 
	 {
	  if ( l == null )
	   return;

	  ComponentListener l2 = MyComponentListener.factoryMethod(l);
	  super.removeComponentListener(l2);
	 }

	 public void addComponentListener(java.awt.event.ComponentListener l) 
	 {
	  if ( l == null )
	   return;

	  ComponentListener l2 = MyComponentListener.factoryMethod(l);
	  super.addComponentListener(l2);
	 }

	 /**
	  * Mouse, motion, key and focus methods below repeat the same null check, wrap and
	  * delegate steps.
	  */
	 public void removeMouseListener(java.awt.event.MouseListener l) 
	 {
	  if ( l == null )
	   return;

	  MouseListener l2 = MyMouseListener.factoryMethod(l);
	  super.removeMouseListener(l2);
	 }

	 public void addMouseListener(java.awt.event.MouseListener l) 
	 {
	  if ( l == null )
	   return;

	  MouseListener l2 = MyMouseListener.factoryMethod(l);
	  // The listener sits on the combo box itself, so clicks that land on a child, such as the
	  // arrow button or editor, are delivered to that child instead.
	  super.addMouseListener(l2);
	 }

	 public void removeMouseMotionListener(java.awt.event.MouseMotionListener l) 
	 {
	  if ( l == null )
	   return;

	  MouseMotionListener l2 = MyMouseMotionListener.factoryMethod(l);
	  super.removeMouseMotionListener(l2);
	 }

	 public void addMouseMotionListener(java.awt.event.MouseMotionListener l) 
	 {
	  if ( l == null )
	   return;

	  MouseMotionListener l2 = MyMouseMotionListener.factoryMethod(l);
	  super.addMouseMotionListener(l2);
	 }

	 public void removeKeyListener(java.awt.event.KeyListener l) 
	 {
	  if ( l == null )
	   return;

	  KeyListener l2 = MyKeyListener.factoryMethod(l);
	  super.removeKeyListener(l2);
	 }

	 public void addKeyListener(java.awt.event.KeyListener l) 
	 {
	  if ( l == null )
	   return;

	  KeyListener l2 = MyKeyListener.factoryMethod(l);
	  // In an editable combo box, keystrokes go to the editor component, so this listener sees
	  // keys only while the combo box itself has focus.
	  super.addKeyListener(l2);
	 }

	 public void removeFocusListener(java.awt.event.FocusListener l) 
	 {
	  if ( l == null )
	   return;

	  FocusListener l2 = MyFocusListener.factoryMethod(l);
	  super.removeFocusListener(l2);
	 }

	 public void addFocusListener(java.awt.event.FocusListener l) 
	 {
	  if ( l == null )
	   return;

	  FocusListener l2 = MyFocusListener.factoryMethod(l);
	  super.addFocusListener(l2);
	 }
	}
