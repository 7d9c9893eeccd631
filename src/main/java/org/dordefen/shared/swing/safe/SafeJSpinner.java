/*
 * A spinner that routes change, container, component, mouse, mouse-motion, key and focus listeners
 * through the matching factoryMethod before registering them with JSpinner or removing them. A
 * null listener makes the method return at once. Only listeners on the spinner itself are
 * affected. Its editor and arrow buttons are separate child components whose listener lists these
 * methods do not touch.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

import org.dordefen.shared.swing.safe.listeners.MyChangeListener;
import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJSpinner extends JSpinner {
	/**
	 * Fixed, so the serialized form does not depend on a computed class hash.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * JSpinner() uses a SpinnerNumberModel with value 0, step 1, and no minimum or maximum.
	 */
	public SafeJSpinner() {
		super();
	}

	/**
	 * JSpinner throws NullPointerException if model is null.
	 */
	public SafeJSpinner(SpinnerNumberModel model) {
		super(model);
	}

	/**
	 * Change listeners are matched with equals. The listener is removed only if factoryMethod
	 * returns the registered wrapper or one equal to it.
	 */
	public void removeChangeListener(ChangeListener listener) {
		if (listener == null)
			return;
		ChangeListener newListener = MyChangeListener.factoryMethod(listener);
		super.removeChangeListener(newListener);
	}

	/**
	 * The spinner passes each model change on to these listeners, with the spinner as the event
	 * source. Adding the same listener twice makes it hear each change twice.
	 */
	public void addChangeListener(ChangeListener listener) {
		if (listener == null)
			return;
		ChangeListener newListener = MyChangeListener.factoryMethod(listener);
		super.addChangeListener(newListener);
	}

	/**
	 * Container events report the spinner's own children, such as its editor and arrow buttons,
	 * being added or removed.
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
	 * Clicks on the editor or the arrow buttons reach those child components. This listener sees
	 * only events on the spinner itself.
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

	/**
	 * Typing goes to the focused editor field, so a key listener here does not see keys typed into
	 * the value.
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

	/**
	 * Returning on null keeps factoryMethod from ever receiving null. The superclass would ignore
	 * a null listener anyway.
	 */
	public void addFocusListener(FocusListener listener) {
		if (listener == null)
			return;
		FocusListener newListener = MyFocusListener.factoryMethod(listener);
		super.addFocusListener(newListener);
	}
}
