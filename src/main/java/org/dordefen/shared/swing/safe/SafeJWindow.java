/*
 * Top-level window subclass whose listener methods, window-focus and window-state included, drop
 * null and pass a factory-built object to the inherited method in place of the caller's listener.
 * Three constructors forward to the superclass with no owner, a dialog owner or a frame owner. The
 * class keeps no fields beyond its serial version; the superclass holds all registrations. Removal
 * works only when the factory returns an object matching the earlier registration.
 */
package org.dordefen.shared.swing.safe;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;

import javax.swing.JWindow;

import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;
import org.dordefen.shared.swing.safe.listeners.MyWindowFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyWindowStateListener;

public class SafeJWindow extends JWindow {

	public static final long serialVersionUID = 1L;

	/**
	 * No owner is passed, so the superclass chooses its default owner.
	 */
	public SafeJWindow() {
	}

	/**
	 * A Dialog is a Window, so this call resolves to the superclass constructor that takes a
	 * Window owner.
	 */
	public SafeJWindow(Dialog owner) {
		super(owner);
	}

	public SafeJWindow(Frame owner) {
		super(owner);
	}

	/**
	 * Focus gain and loss for the window itself reach the caller only through whatever the factory
	 * returns.
	 */
	public void addWindowFocusListener(java.awt.event.WindowFocusListener l) {
		if (l == null) {
			return;
		}
		WindowFocusListener safeL = MyWindowFocusListener.factoryMethod(l);

		super.addWindowFocusListener(safeL);
	}

	public void removeWindowFocusListener(java.awt.event.WindowFocusListener l) {

		if (l == null) {
			return;
		}

		// Uses the same factory as addWindowFocusListener so the object passed to removal can
		// match the stored one.
		WindowFocusListener safeL = MyWindowFocusListener.factoryMethod(l);
		super.removeWindowFocusListener(safeL);

	}

	public void addWindowStateListener(java.awt.event.WindowStateListener l) {
		if (l == null) {
			return;
		}
		// Window-state changes are wrapped like the other kinds; null never reaches the factory.
		WindowStateListener safeL = MyWindowStateListener.factoryMethod(l);

		super.addWindowStateListener(safeL);
	}

	public void removeWindowStateListener(java.awt.event.WindowStateListener l) {

		if (l == null) {
			return;
		}

		// This matches the registration only when the factory's wrapper compares equal to the one
		// added earlier.
		WindowStateListener safeL = MyWindowStateListener.factoryMethod(l);
		super.removeWindowStateListener(safeL);

	}

	public void removeContainerListener(java.awt.event.ContainerListener l) {
		if (l == null) {
			return;
		}
		// As in the other kinds, removal of a container listener depends on the factory
		// reproducing the registered object.
		ContainerListener safeL = MyContainerListener.factoryMethod(l);
		super.removeContainerListener(safeL);
	}

	public void addContainerListener(java.awt.event.ContainerListener l) {
		if (l == null) {
			return;
		}
		ContainerListener safeL = MyContainerListener.factoryMethod(l);
		super.addContainerListener(safeL);
	}

	public void removeComponentListener(java.awt.event.ComponentListener l) {
		if (l == null) {
			return;
		}
		ComponentListener safeL = MyComponentListener.factoryMethod(l);
		super.removeComponentListener(safeL);
	}

	public void addComponentListener(java.awt.event.ComponentListener l) {
		if (l == null) {
			return;
		}
		// Component move, resize and visibility listeners are stored only as the factory's result.
		ComponentListener safeL = MyComponentListener.factoryMethod(l);
		super.addComponentListener(safeL);
	}

	public void removeMouseListener(java.awt.event.MouseListener l) {
		if (l == null) {
			return;
		}
		MouseListener safeL = MyMouseListener.factoryMethod(l);
		super.removeMouseListener(safeL);
	}

	public void addMouseListener(java.awt.event.MouseListener l) {
		if (l == null) {
			return;
		}
		// Mouse listeners on the window are substituted before the superclass sees them, just like
		// the component-level kinds.
		MouseListener safeL = MyMouseListener.factoryMethod(l);
		super.addMouseListener(safeL);
	}

	public void removeMouseMotionListener(
			java.awt.event.MouseMotionListener l) {
		if (l == null) {
			return;
		}
		MouseMotionListener safeL = MyMouseMotionListener.factoryMethod(l);
		super.removeMouseMotionListener(safeL);
	}

	public void addMouseMotionListener(java.awt.event.MouseMotionListener l) {
		if (l == null) {
			return;
		}
		// Motion listeners pass through their own factory so the stored type matches the inherited
		// method's parameter.
		MouseMotionListener safeL = MyMouseMotionListener.factoryMethod(l);
		super.addMouseMotionListener(safeL);
	}

	public void removeKeyListener(java.awt.event.KeyListener l) {
		if (l == null) {
			return;
		}
		KeyListener safeL = MyKeyListener.factoryMethod(l);
		super.removeKeyListener(safeL);
	}

	public void addKeyListener(java.awt.event.KeyListener l) {
		if (l == null) {
			return;
		}
		// Key listeners are replaced before registration; the raw listener is never stored.
		KeyListener safeL = MyKeyListener.factoryMethod(l);
		super.addKeyListener(safeL);
	}

	public void removeFocusListener(java.awt.event.FocusListener l) {
		if (l == null) {
			return;
		}
		FocusListener safeL = MyFocusListener.factoryMethod(l);
		super.removeFocusListener(safeL);
	}

	public void addFocusListener(java.awt.event.FocusListener l) {
		if (l == null) {
			return;
		}
		// Focus listeners follow the same null filter and substitution as every other kind in this
		// class.
		FocusListener safeL = MyFocusListener.factoryMethod(l);
		super.addFocusListener(safeL);
	}

}
