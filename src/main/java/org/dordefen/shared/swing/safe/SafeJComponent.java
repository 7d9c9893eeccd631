/*
 * Provides a concrete JComponent that wraps its container, component, mouse, mouse-motion, key and
 * focus listeners. Each of these methods drops null, converts the listener with the matching
 * factoryMethod and passes the result to the inherited method. JComponent is abstract and this
 * class is not, so it can be created directly through its implicit no-argument constructor. A
 * remove call has an effect only when factoryMethod yields, for the same listener, an object the
 * superclass matches to the one it stored.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;

import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJComponent extends JComponent {

	public static final long serialVersionUID = 1L;

	public void removeContainerListener(java.awt.event.ContainerListener l) 
	{
		if ( l == null )
			return;

		ContainerListener l2 = MyContainerListener.factoryMethod(l);
		// Example: addContainerListener(x) then removeContainerListener(x) get two results from
		// factoryMethod; x is detached only when the second matches the first.
		super.removeContainerListener(l2);
	}

	public void addContainerListener(java.awt.event.ContainerListener l) 
	{
		if ( l == null )
			return;

		ContainerListener l2 = MyContainerListener.factoryMethod(l);
		// Container events report children added to or removed from this component through add and
		// remove.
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
		// Once it has a mouse listener, the component becomes the target for mouse events over it,
		// so those clicks no longer pass through to its parent.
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
		// Key events reach this listener only while the component holds keyboard focus.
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
