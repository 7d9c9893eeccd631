/*
 * validate is the only entry point. check goes depth-first through Container children and asks
 * each component for its listeners of every type in the table, so the whole tree is covered in one
 * call.
 */
package org.dordefen.shared.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;
import java.util.EventListener;

import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuListener;

import org.dordefen.shared.swing.safe.listeners.MyListener;
import org.dordefen.shared.util.Debug;

/**
 * Walks a component tree and reports through Debug each listener, of a kind the listeners package
 * wraps, that was registered without its factory. Swing's own listeners (classes in a named
 * module) are passed over. Nothing is changed and nothing is thrown.
 */
public class SwingValidator
	{
	/**
	 * A listener that implements several of these interfaces is reported once for each of them.
	 */
	private static final Class[] kListenerTypes = {
		ActionListener.class, CaretListener.class, ChangeListener.class, ComponentListener.class,
		ContainerListener.class, FocusListener.class, HyperlinkListener.class, ItemListener.class,
		KeyListener.class, ListSelectionListener.class, MouseListener.class, MouseMotionListener.class,
		PopupMenuListener.class, WindowFocusListener.class, WindowListener.class, WindowStateListener.class };

	public void validate(Component component)
		{
		// Any Throwable stops the walk at the point where it was raised and is only logged;
		// components after that point go unchecked.
		try
			{
			check(component);
			}
		catch (Throwable t)
			{
			Debug.debug(SwingValidator.class, t);
			}
		}

	private void check(Component component)
		{
		for (int i = 0; i < kListenerTypes.length; i++)
			{
			// When no listener of this type is registered, the array is empty and the inner loop
			// does nothing.
			EventListener[] listeners = component.getListeners(kListenerTypes[i]);
			for (int j = 0; j < listeners.length; j++)
				if (!(listeners[j] instanceof MyListener) && !listeners[j].getClass().getModule().isNamed())
					Debug.debug("SwingValidator: unwrapped " + kListenerTypes[i].getName() + " on "
						+ component.getClass().getName(), listeners[j].getClass().getName());
			}
		// Only Containers have children, so recursion ends at leaf components.
		if (component instanceof Container)
			{
			Component[] children = ((Container) component).getComponents();
			for (int i = 0; i < children.length; i++)
				check(children[i]);
			}
		}
	}
