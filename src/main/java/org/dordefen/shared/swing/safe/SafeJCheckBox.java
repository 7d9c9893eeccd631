/*
 * Wraps the check box's change, item, action, container, component, mouse, mouse-motion, key and
 * focus listener registrations. Each add or remove method drops a null argument, passes the
 * caller's listener to the matching factoryMethod and hands the result to the inherited JCheckBox
 * method. The superclass therefore stores the objects factoryMethod returns. A remove call
 * detaches something only when factoryMethod yields, for the same listener, an object the
 * superclass matches to the one it stored at add time.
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

import javax.swing.JCheckBox;
import javax.swing.event.ChangeListener;

import org.dordefen.shared.swing.safe.listeners.MyActionListener;
import org.dordefen.shared.swing.safe.listeners.MyChangeListener;
import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyItemListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJCheckBox extends JCheckBox {

	/**
	 * Held constant so serialized instances stay readable after recompiles that keep the class
	 * shape.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Runs the implicit no-argument JCheckBox constructor, giving an unlabeled, unselected box.
	 */
	public SafeJCheckBox() 
	{
	}

	public SafeJCheckBox(String name) 
	{
		// The argument becomes the label text, not the component name that setName would set.
		super(name);
	}

	public void removeChangeListener(javax.swing.event.ChangeListener l) 
	{
		// Returning on null keeps null out of factoryMethod, so removing null does nothing.
		if ( l == null )
			return;

		// Example: addChangeListener(x) then removeChangeListener(x) call factoryMethod on x
		// twice; x stops being notified only if the second result matches the first in the
		// superclass list.
		ChangeListener l2 = MyChangeListener.factoryMethod(l);
		super.removeChangeListener(l2);
	}

	public void addChangeListener(javax.swing.event.ChangeListener l) 
	{
		if ( l == null )
			return;

		// These methods are overrides, so a look-and-feel delegate that registers through them
		// gets wrapped listeners just like any other caller.
		ChangeListener l2 = MyChangeListener.factoryMethod(l);
		super.addChangeListener(l2);
	}


	public void removeItemListener(java.awt.event.ItemListener l) 
	{
		if ( l == null )
			return;

		ItemListener l2 = MyItemListener.factoryMethod(l);
		super.removeItemListener(l2);
	}


	public void addItemListener(java.awt.event.ItemListener l) 
	{
		if ( l == null )
			return;

		// Item events fire each time the selected state flips between SELECTED and DESELECTED.
		ItemListener l2 = MyItemListener.factoryMethod(l);
		super.addItemListener(l2);
	}

	public void removeActionListener(java.awt.event.ActionListener l) 
	{
		if ( l == null )
			return;

		ActionListener l2 = MyActionListener.factoryMethod(l);
		super.removeActionListener(l2);
	}

	public void addActionListener(java.awt.event.ActionListener l) 
	{
		if ( l == null )
			return;

		ActionListener l2 = MyActionListener.factoryMethod(l);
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
		// JCheckBox is a Container, so events for children added to or removed from it reach the
		// registered listener.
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
		// Resize, move, show and hide events of the check box reach the listener registered here.
		super.addComponentListener(l2);
	}

	/**
	 * Mouse, motion, key and focus listeners below repeat the pattern: null is ignored, then l is
	 * wrapped and delegated.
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
		// Key events reach a component only while it holds keyboard focus, so this pairs with the
		// focus registration below.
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
