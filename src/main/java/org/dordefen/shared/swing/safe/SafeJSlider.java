/*
 * A slider whose change, container, component, mouse, mouse-motion, key and focus listeners are
 * each passed through the matching factoryMethod before being added to or removed from JSlider. A
 * null listener returns at once. Because these are overrides, listeners that Swing registers on
 * the slider itself also go through this wrapping. Removal depends on factoryMethod returning, for
 * a given listener, the object the superclass already holds.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JSlider;
import javax.swing.event.ChangeListener;

import org.dordefen.shared.swing.safe.listeners.MyChangeListener;
import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJSlider extends JSlider {
	/**
	 * Fixed, so the serialized form does not depend on a computed class hash.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * JSlider throws IllegalArgumentException unless orientation is HORIZONTAL or VERTICAL and min
	 * <= value <= max. For example, (HORIZONTAL, 0, 10, 5) is accepted, while (HORIZONTAL, 0, 10,
	 * 11) throws.
	 */
	public SafeJSlider(int orientation, int min, int max, int value) {
		super(orientation, min, max, value);
	}

	/**
	 * Horizontal, range 0 to 100, starting at 50.
	 */
	public SafeJSlider() {
		super();
	}

	/**
	 * Change listeners sit in the slider's own list and are matched with equals. The listener is
	 * removed only if factoryMethod returns the registered wrapper or one equal to it.
	 */
	public void removeChangeListener(ChangeListener listener) {
		if (listener == null)
			return;
		ChangeListener newListener = MyChangeListener.factoryMethod(listener);
		super.removeChangeListener(newListener);
	}

	/**
	 * The slider forwards each model change to these listeners with itself as the event source. A
	 * listener added twice hears every change twice.
	 */
	public void addChangeListener(ChangeListener listener) {
		if (listener == null)
			return;
		ChangeListener newListener = MyChangeListener.factoryMethod(listener);
		super.addChangeListener(newListener);
	}

	/**
	 * The superclass removes container listeners by identity, so only the exact wrapper added
	 * earlier can be removed.
	 */
	public void removeContainerListener(ContainerListener listener) {
		if (listener == null)
			return;
		ContainerListener newListener = MyContainerListener.factoryMethod(listener);
		super.removeContainerListener(newListener);
	}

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
	 * Mouse listeners added here sit beside the ones the slider's look and feel installs on it.
	 * Removing one of these leaves the others in place.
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

	public void removeFocusListener(FocusListener listener) {
		if (listener == null)
			return;
		FocusListener newListener = MyFocusListener.factoryMethod(listener);
		super.removeFocusListener(newListener);
	}

	/**
	 * getFocusListeners reports the objects factoryMethod returned, not the listeners passed in.
	 */
	public void addFocusListener(FocusListener listener) {
		if (listener == null)
			return;
		FocusListener newListener = MyFocusListener.factoryMethod(listener);
		super.addFocusListener(newListener);
	}
}
