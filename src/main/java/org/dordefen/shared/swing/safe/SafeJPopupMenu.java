/*
 * A popup menu that adds wrapping for popup menu listeners to the same container, component,
 * mouse, mouse-motion, key and focus wrapping used by the other components in this package. Each
 * add or remove turns a null argument into a no-op. Otherwise it asks the matching factory for a
 * wrapper and forwards that to JPopupMenu. An add and its remove make separate factory calls. A
 * listener added here must also be removed through this class, because a direct superclass call
 * would pass the bare listener rather than a factory result.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuListener;

import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;
import org.dordefen.shared.swing.safe.listeners.MyPopupMenuListener;

public class SafeJPopupMenu extends JPopupMenu {

	/**
	 * Fixed serialization version checked when a stored popup menu is read back.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Creates a popup with no label, as the plain JPopupMenu constructor does.
	 */
	public SafeJPopupMenu() {
		super();
	}

	/**
	 * The label is handed to JPopupMenu unchanged; nothing here depends on its value.
	 */
	public SafeJPopupMenu(String label) {
		super(label);
	}

	@Override
	public void addPopupMenuListener(PopupMenuListener l) {
		// Null returns immediately, so the popup factory is only called with a real listener.
		if (l == null) {
			return;
		}

		// Popup menu listeners get the will-become-visible, will-become-invisible and canceled
		// notifications. The object receiving them is this factory result, which sits in front of
		// l.
		PopupMenuListener tmp = MyPopupMenuListener.factoryMethod(l);
		super.addPopupMenuListener(tmp);
	}

	@Override
	public void removePopupMenuListener(PopupMenuListener l) {
		if (l == null) {
			return;
		}

		// Removal asks the factory again, so it only works if that wrapper matches the one made on
		// add.
		PopupMenuListener tmp = MyPopupMenuListener.factoryMethod(l);
		super.removePopupMenuListener(tmp);
	}

	@Override
	public void removeContainerListener(ContainerListener l) {
		// Same null rule as the other overrides: nothing happens and the superclass is not called.
		if (l == null) {
			return;
		}

		ContainerListener tmp = MyContainerListener.factoryMethod(l);
		super.removeContainerListener(tmp);
	}

	@Override
	public void addContainerListener(ContainerListener l) {
		if (l == null) {
			return;
		}

		ContainerListener tmp = MyContainerListener.factoryMethod(l);
		super.addContainerListener(tmp);
	}

	@Override
	public void removeComponentListener(ComponentListener l) {
		if (l == null) {
			return;
		}

		ComponentListener tmp = MyComponentListener.factoryMethod(l);
		super.removeComponentListener(tmp);
	}

	@Override
	public void addComponentListener(ComponentListener l) {
		if (l == null) {
			return;
		}

		ComponentListener tmp = MyComponentListener.factoryMethod(l);
		super.addComponentListener(tmp);
	}

	@Override
	public void removeMouseListener(MouseListener l) {
		if (l == null) {
			return;
		}

		MouseListener tmp = MyMouseListener.factoryMethod(l);
		super.removeMouseListener(tmp);
	}

	@Override
	public void addMouseListener(MouseListener l) {
		if (l == null) {
			return;
		}

		MouseListener tmp = MyMouseListener.factoryMethod(l);
		super.addMouseListener(tmp);
	}

	@Override
	public void removeMouseMotionListener(MouseMotionListener l) {
		if (l == null) {
			return;
		}

		MouseMotionListener tmp = MyMouseMotionListener.factoryMethod(l);
		super.removeMouseMotionListener(tmp);
	}

	@Override
	public void addMouseMotionListener(MouseMotionListener l) {
		if (l == null) {
			return;
		}

		MouseMotionListener tmp = MyMouseMotionListener.factoryMethod(l);
		super.addMouseMotionListener(tmp);
	}

	@Override
	public void removeKeyListener(KeyListener l) {
		if (l == null) {
			return;
		}

		KeyListener tmp = MyKeyListener.factoryMethod(l);
		super.removeKeyListener(tmp);
	}

	@Override
	public void addKeyListener(KeyListener l) {
		if (l == null) {
			return;
		}

		KeyListener tmp = MyKeyListener.factoryMethod(l);
		super.addKeyListener(tmp);
	}

	@Override
	public void removeFocusListener(FocusListener l) {
		if (l == null) {
			return;
		}

		FocusListener tmp = MyFocusListener.factoryMethod(l);
		super.removeFocusListener(tmp);
	}

	@Override
	public void addFocusListener(FocusListener l) {
		if (l == null) {
			return;
		}

		// Last override. Listener kinds without an override here go straight to JPopupMenu
		// unwrapped.
		FocusListener tmp = MyFocusListener.factoryMethod(l);
		super.addFocusListener(tmp);
	}

}
