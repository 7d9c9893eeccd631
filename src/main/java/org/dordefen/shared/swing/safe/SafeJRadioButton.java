/*
 * A radio button that passes every non-null listener it is given through the matching
 * factoryMethod in the listeners package, then hands the result to the standard JRadioButton add
 * or remove method. A null listener returns at once, before any wrapping. These methods are
 * overrides, so every registration on this button goes through them, whether it comes from
 * application code or from Swing's own code. A listener can only be removed if factoryMethod,
 * given the same listener, returns the object the superclass already holds.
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

import javax.swing.JRadioButton;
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

public class SafeJRadioButton extends JRadioButton {
	/**
	 * Fixed, so the serialized form does not depend on a hash computed from the class's members.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Same as JRadioButton(): no text, no icon, unselected.
	 */
	public SafeJRadioButton() {
		super();
	}

	/**
	 * The button shows text as its label and starts unselected.
	 */
	public SafeJRadioButton(String text) {
		super(text);
	}

	/**
	 * The superclass finds change listeners in its list with equals. This call removes something
	 * only if factoryMethod returns the registered wrapper or one equal to it. Otherwise it does
	 * nothing and raises no error.
	 */
	public void removeChangeListener(ChangeListener listener) {
		// Returning early means factoryMethod is never called with null. The superclass would
		// ignore a null listener anyway.
		if (listener == null)
			return;
		ChangeListener newListener = MyChangeListener.factoryMethod(listener);
		super.removeChangeListener(newListener);
	}

	/**
	 * The superclass keeps duplicates, so adding the same listener twice makes it see each change
	 * event twice.
	 */
	public void addChangeListener(ChangeListener listener) {
		if (listener == null)
			return;
		ChangeListener newListener = MyChangeListener.factoryMethod(listener);
		super.addChangeListener(newListener);
	}

	public void removeItemListener(ItemListener listener) {
		if (listener == null)
			return;
		ItemListener newListener = MyItemListener.factoryMethod(listener);
		super.removeItemListener(newListener);
	}

	/**
	 * getItemListeners reports the objects factoryMethod returned, which need not be the ones
	 * passed to this method.
	 */
	public void addItemListener(ItemListener listener) {
		if (listener == null)
			return;
		ItemListener newListener = MyItemListener.factoryMethod(listener);
		super.addItemListener(newListener);
	}

	public void removeActionListener(ActionListener listener) {
		if (listener == null)
			return;
		ActionListener newListener = MyActionListener.factoryMethod(listener);
		super.removeActionListener(newListener);
	}

	/**
	 * Action listeners are stored in the same list as change and item listeners, and
	 * removeActionListener matches them with equals.
	 */
	public void addActionListener(ActionListener listener) {
		if (listener == null)
			return;
		ActionListener newListener = MyActionListener.factoryMethod(listener);
		super.addActionListener(newListener);
	}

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

	/**
	 * For AWT-level listeners such as mouse, key, focus, component and container listeners, the
	 * superclass removes by identity. Only the exact object factoryMethod returned when the
	 * listener was added is dropped.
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
	 * A radio button takes key events only while it has focus, so this listener hears nothing
	 * until the button is focused.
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
