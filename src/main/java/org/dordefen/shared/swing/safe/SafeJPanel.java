/*
 * A panel that routes container, component, mouse, mouse-motion, key and focus listeners through
 * factories in the listeners package before handing them to JPanel. Each method ignores null and
 * otherwise registers or unregisters the factory's result instead of the listener it was given.
 * For removal to succeed, the factory must yield, on each call for one listener, objects that the
 * superclass's removal treats as equal. The constructors only forward to JPanel, so layout and
 * buffering behave as in a plain panel.
 */
package org.dordefen.shared.swing.safe;

import java.awt.LayoutManager;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJPanel extends JPanel {

	/**
	 * Fixed serialization version; reading a stored panel checks this value against the class.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * JPanel's no-argument form, which gives a flow layout with double buffering.
	 */
	public SafeJPanel() {
		super();
	}

	/**
	 * The layout manager is forwarded unchanged; the listener wrapping below applies whatever
	 * layout is chosen.
	 */
	public SafeJPanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Keeps JPanel's default flow layout and sets only whether painting is double buffered.
	 */
	public SafeJPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	@Override
	public void removeContainerListener(ContainerListener l) {
		// Returning early keeps null out of the factory and skips the superclass call entirely.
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

		// Focus listeners registered here receive the factory's wrapper events, so l itself is not
		// the object stored in the panel's listener chain.
		FocusListener tmp = MyFocusListener.factoryMethod(l);
		super.addFocusListener(tmp);
	}

}
