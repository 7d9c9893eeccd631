/*
 * A scroll pane that sends each container, component, mouse, mouse-motion, key and focus listener
 * through the matching factoryMethod before adding it to JScrollPane or removing it. A null
 * listener is ignored. Any listener type without an override here reaches the superclass
 * unchanged. Listeners added to the viewport, the view or the scroll bars are not affected,
 * because those are separate components.
 */
package org.dordefen.shared.swing.safe;

import java.awt.Component;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JScrollPane;

import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJScrollPane extends JScrollPane {
	/**
	 * Fixed, so the serialized form does not depend on a computed class hash.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * The implicit JScrollPane() call gives an empty viewport, with both scroll bars shown as
	 * needed.
	 */
	public SafeJScrollPane() {
	}

	/**
	 * view becomes the viewport's view, and both scroll bars appear as needed.
	 */
	public SafeJScrollPane(Component view) {
		super(view);
	}

	/**
	 * JScrollPane throws IllegalArgumentException if either policy is not one of the
	 * ScrollPaneConstants values for its direction.
	 */
	public SafeJScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
	}

	/**
	 * The superclass removes container listeners by identity. A removal works only if
	 * factoryMethod returns the same object it returned when this listener was added.
	 */
	public void removeContainerListener(ContainerListener listener) {
		if (listener == null)
			return;
		ContainerListener newListener = MyContainerListener.factoryMethod(listener);
		super.removeContainerListener(newListener);
	}

	/**
	 * These events come from children added to or removed from the scroll pane itself, such as its
	 * viewport, scroll bars or corners. Changes inside the view component are not reported here.
	 */
	public void addContainerListener(ContainerListener listener) {
		if (listener == null)
			return;
		ContainerListener newListener = MyContainerListener.factoryMethod(listener);
		super.addContainerListener(newListener);
	}

	public void removeComponentListener(ComponentListener listener) {
		if (listener == null)
			return;
		ComponentListener newListener = MyComponentListener.factoryMethod(listener);
		super.removeComponentListener(newListener);
	}

	public void addComponentListener(ComponentListener listener) {
		if (listener == null)
			return;
		ComponentListener newListener = MyComponentListener.factoryMethod(listener);
		super.addComponentListener(newListener);
	}

	/**
	 * Mouse events over the view go to the view, not to this pane, whenever the view has mouse
	 * listeners of its own.
	 */
	public void removeMouseListener(MouseListener listener) {
		if (listener == null)
			return;
		MouseListener newListener = MyMouseListener.factoryMethod(listener);
		super.removeMouseListener(newListener);
	}

	public void addMouseListener(MouseListener listener) {
		if (listener == null)
			return;
		MouseListener newListener = MyMouseListener.factoryMethod(listener);
		super.addMouseListener(newListener);
	}

	public void removeMouseMotionListener(MouseMotionListener listener) {
		if (listener == null)
			return;
		MouseMotionListener newListener = MyMouseMotionListener.factoryMethod(listener);
		super.removeMouseMotionListener(newListener);
	}

	public void addMouseMotionListener(MouseMotionListener listener) {
		if (listener == null)
			return;
		MouseMotionListener newListener = MyMouseMotionListener.factoryMethod(listener);
		super.addMouseMotionListener(newListener);
	}

	public void removeKeyListener(KeyListener listener) {
		if (listener == null)
			return;
		KeyListener newListener = MyKeyListener.factoryMethod(listener);
		super.removeKeyListener(newListener);
	}

	/**
	 * The wrapped listener is what getKeyListeners reports, not the listener passed here.
	 */
	public void addKeyListener(KeyListener listener) {
		if (listener == null)
			return;
		KeyListener newListener = MyKeyListener.factoryMethod(listener);
		super.addKeyListener(newListener);
	}

	public void removeFocusListener(FocusListener listener) {
		if (listener == null)
			return;
		FocusListener newListener = MyFocusListener.factoryMethod(listener);
		super.removeFocusListener(newListener);
	}

	public void addFocusListener(FocusListener listener) {
		if (listener == null)
			return;
		FocusListener newListener = MyFocusListener.factoryMethod(listener);
		super.addFocusListener(newListener);
	}
}
