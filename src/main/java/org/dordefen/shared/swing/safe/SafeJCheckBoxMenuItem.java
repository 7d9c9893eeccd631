/*
 * Wraps the change, item, action, container, component, mouse, mouse-motion, key and focus
 * listeners of a check-box menu item. Each add or remove method drops null, converts the listener
 * with the matching factoryMethod and passes the result to the JCheckBoxMenuItem method it
 * overrides. The three-argument constructor feeds its action listener through the same path.
 * Removal undoes an earlier add only if factoryMethod gives back, for the same listener, an object
 * the superclass matches to the stored one.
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

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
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

public class SafeJCheckBoxMenuItem extends JCheckBoxMenuItem {

	public static final long serialVersionUID = 1L;

	/**
	 * Creates an unchecked item with no text or icon.
	 */
	public SafeJCheckBoxMenuItem() 
	{
	}

	public SafeJCheckBoxMenuItem(String name) 
	{
		// name is the displayed text, set through JCheckBoxMenuItem(String).
		super(name);
	}

	public SafeJCheckBoxMenuItem(String name, Icon icon, ActionListener l) 
	{
		// Text and icon are set before l is attached, so the item is fully built when the listener
		// goes on.
		super(name, icon);
		// This calls the overriding addActionListener, so l is wrapped like any later listener; a
		// null l leaves the item with no action listener from the constructor.
		if ( l != null )
			addActionListener(l);
	}

	public void removeItemListener(java.awt.event.ItemListener l) 
	{
		if ( l == null )
			return;

		// Example: registering x through the constructor and later calling removeItemListener(x)
		// wraps x twice; the item stops notifying x only if both wrappers match.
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

		ActionListener l2 = MyActionListener.factoryMethod(l);
		super.removeActionListener(l2);
	}

	public void addActionListener(java.awt.event.ActionListener l) 
	{
		if ( l == null )
			return;

		ActionListener l2 = MyActionListener.factoryMethod(l);
		// A menu item fires its action event when the user chooses it, and the same choice toggles
		// the check mark.
		super.addActionListener(l2);
	}

	public void removeChangeListener(javax.swing.event.ChangeListener l) 
	{
		if ( l == null )
			return;

		ChangeListener l2 = MyChangeListener.factoryMethod(l);
		super.removeChangeListener(l2);
	}

	public void addChangeListener(javax.swing.event.ChangeListener l) 
	{
		if ( l == null )
			return;

		ChangeListener l2 = MyChangeListener.factoryMethod(l);
		// The button model fires change events for arming and pressing as well as selection, so
		// the listener can be called several times for one click.
		super.addChangeListener(l2);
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
		// Container events cover children added to or removed from the item itself.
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
		// Motion events let the listener follow the pointer as it moves over the item's row.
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
