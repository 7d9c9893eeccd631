/*
 * Tool bar subclass that gives container, component, mouse, motion, key and focus listeners the
 * same null filter and factory step, then delegates to the inherited method. Both constructors
 * only forward to the superclass. Wrapping therefore comes solely from these overrides and applies
 * from construction onward. Paired add and remove methods call the same factory so that a removal
 * can find the registered object.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JToolBar;

import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJToolBar extends JToolBar {

	public static final long serialVersionUID = 1L;

	public SafeJToolBar() {
	}

	/**
	 * Name and orientation go straight to the superclass, which rejects an orientation other than
	 * horizontal or vertical with IllegalArgumentException.
	 */
	public SafeJToolBar(java.lang.String aName, int orientation) {
		super(aName, orientation);
	}

	/**
	 * These methods override the inherited ones even without the annotation, so every caller,
	 * Swing itself included, goes through them.
	 */
	public void removeContainerListener(ContainerListener l) {
		if (l == null) {
			return;
		}
		// A null listener leaves the method before the factory runs, making removal of null a
		// no-op.
		ContainerListener wrapper = MyContainerListener.factoryMethod(l);
		super.removeContainerListener(wrapper);
	}

	public void addContainerListener(ContainerListener l) {
		if (l == null) {
			return;
		}
		ContainerListener wrapper = MyContainerListener.factoryMethod(l);
		super.addContainerListener(wrapper);
	}

	public void removeComponentListener(ComponentListener l) {
		if (l == null) {
			return;
		}
		// Reassigning the parameter swaps the caller's listener for the factory result, so the raw
		// listener is never passed on.
		l = MyComponentListener.factoryMethod(l);
		super.removeComponentListener(l);
	}

	public void addComponentListener(ComponentListener l) {
		if (l == null) {
			return;
		}
		// Must mirror removeComponentListener exactly; the two share the same factory so their
		// objects can match.
		l = MyComponentListener.factoryMethod(l);
		super.addComponentListener(l);
	}

	public void removeMouseListener(MouseListener l) {
		if (l == null) {
			return;
		}
		l = MyMouseListener.factoryMethod(l);
		super.removeMouseListener(l);
	}

	public void addMouseListener(MouseListener l) {
		if (l == null) {
			return;
		}
		l = MyMouseListener.factoryMethod(l);
		super.addMouseListener(l);
	}

	public void removeMouseMotionListener(MouseMotionListener l) {
		if (l == null) {
			return;
		}
		l = MyMouseMotionListener.factoryMethod(l);
		super.removeMouseMotionListener(l);
	}

	public void addMouseMotionListener(MouseMotionListener l) {
		if (l == null) {
			return;
		}
		// Motion listeners get the same substitution as mouse listeners; they use their own
		// factory for their own type.
		l = MyMouseMotionListener.factoryMethod(l);
		super.addMouseMotionListener(l);
	}

	public void removeKeyListener(KeyListener l) {
		if (l == null) {
			return;
		}
		l = MyKeyListener.factoryMethod(l);
		super.removeKeyListener(l);
	}

	public void addKeyListener(KeyListener l) {
		if (l == null) {
			return;
		}
		// Key events reach the caller only through the substituted listener the superclass holds.
		l = MyKeyListener.factoryMethod(l);
		super.addKeyListener(l);
	}

	public void removeFocusListener(FocusListener l) {
		if (l == null) {
			return;
		}
		l = MyFocusListener.factoryMethod(l);
		super.removeFocusListener(l);
	}

	public void addFocusListener(FocusListener l) {
		if (l == null) {
			return;
		}
		// Focus listeners follow the same pattern as the other kinds, with null ignored before any
		// wrapping.
		l = MyFocusListener.factoryMethod(l);
		super.addFocusListener(l);
	}

}
