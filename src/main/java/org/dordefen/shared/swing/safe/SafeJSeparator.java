/*
 * A separator with no constructors of its own, so JSeparator's default constructor builds it as a
 * horizontal separator. It overrides only the add and remove methods for container, component,
 * mouse, mouse-motion, key and focus listeners. Each method hands a non-null listener to the
 * matching factoryMethod and passes the result to the superclass. A null listener makes the method
 * return at once.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JSeparator;

import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

/**
 * A listener can be removed only if factoryMethod yields, for that listener, the same object it
 * returned when the listener was added, since these AWT listener lists match by identity.
 */
public class SafeJSeparator extends JSeparator {
	/**
	 * Fixed, so serialization does not depend on a computed class hash.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * If factoryMethod returns a new object each time, this call finds nothing to remove and the
	 * listener stays registered.
	 */
	public void removeContainerListener(ContainerListener listener) {
		if (listener == null)
			return;
		ContainerListener newListener = MyContainerListener.factoryMethod(listener);
		super.removeContainerListener(newListener);
	}

	/**
	 * A separator normally has no children, so this listener fires only if code adds components to
	 * it.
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

	public void removeMouseListener(MouseListener listener) {
		if (listener == null)
			return;
		MouseListener newListener = MyMouseListener.factoryMethod(listener);
		super.removeMouseListener(newListener);
	}

	/**
	 * Adding the same listener twice registers two wrappers, and each mouse event then reaches it
	 * twice.
	 */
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

	public void addKeyListener(KeyListener listener) {
		if (listener == null)
			return;
		KeyListener newListener = MyKeyListener.factoryMethod(listener);
		super.addKeyListener(newListener);
	}

	/**
	 * Returning on null keeps factoryMethod from ever receiving null. The superclass would ignore
	 * a null listener anyway.
	 */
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
