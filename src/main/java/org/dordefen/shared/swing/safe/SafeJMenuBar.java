/*
 * A menu bar that passes each container, component, mouse, mouse-motion, key and focus listener
 * through the matching factory in the listeners package before JMenuBar sees it. Every add and
 * remove pair follows one path. A null argument returns at once. Otherwise the factory's result is
 * what the superclass registers or unregisters. Removal therefore depends on the factory
 * producing, for the same original listener, an object that the superclass's own removal treats as
 * the one it stored on add.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JMenuBar;

import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJMenuBar extends JMenuBar {

	/**
	 * Component is Serializable, so Java checks this fixed value when reading a stored menu bar;
	 * streams written under a different value fail to load.
	 */
	public static final long serialVersionUID = 1L;

	@Override
	public void removeContainerListener(ContainerListener l) {
		// A null listener returns before the factory runs, so the factory is not handed null and
		// the superclass receives no call at all.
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

		// These are overrides, so superclass code that registers listeners through these methods
		// gets the wrapper too, not only application code.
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

		FocusListener tmp = MyFocusListener.factoryMethod(l);
		super.addFocusListener(tmp);
	}

}
