/*
 * A menu item that wraps item, action, change, container, component, mouse, mouse-motion, key and
 * focus listeners through factories in the listeners package before JMenuItem stores them. Each
 * override first returns without effect on null, then hands the factory's result to the matching
 * superclass method. An add and its later remove for the same listener call the factory
 * separately. They pair up only when the superclass's removal treats the two results as the same
 * listener. Callers pass their own listener to both calls and do not handle the wrapper.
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

import javax.swing.JMenuItem;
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

public class SafeJMenuItem extends JMenuItem {

	/**
	 * Fixed serialization version for this subclass; a stream written with another value is
	 * rejected when read back.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Creates an item with no text, exactly as the plain JMenuItem constructor does.
	 */
	public SafeJMenuItem() {
		super();
	}

	/**
	 * The string becomes the item's displayed text through JMenuItem(String); no listener is
	 * attached at construction.
	 */
	public SafeJMenuItem(String name) {
		super(name);
	}

	@Override
	public void removeItemListener(ItemListener l) {
		// Null is dropped here rather than passed on, so the factory only ever receives a real
		// listener.
		if (l == null) {
			return;
		}

		// The object removed is a fresh factory result, not l, so this has an effect only if that
		// result matches the wrapper registered earlier.
		ItemListener tmp = MyItemListener.factoryMethod(l);
		super.removeItemListener(tmp);
	}

	@Override
	public void addItemListener(ItemListener l) {
		if (l == null) {
			return;
		}

		ItemListener tmp = MyItemListener.factoryMethod(l);
		super.addItemListener(tmp);
	}

	@Override
	public void removeActionListener(ActionListener l) {
		if (l == null) {
			return;
		}

		ActionListener tmp = MyActionListener.factoryMethod(l);
		super.removeActionListener(tmp);
	}

	@Override
	public void addActionListener(ActionListener l) {
		if (l == null) {
			return;
		}

		// Adding the same listener twice registers its wrapper twice; each needs its own removal.
		ActionListener tmp = MyActionListener.factoryMethod(l);
		super.addActionListener(tmp);
	}

	@Override
	public void removeChangeListener(ChangeListener l) {
		if (l == null) {
			return;
		}

		// Change events come from the item's button model; after registration they reach the
		// factory result, which stands between the model and l.
		ChangeListener tmp = MyChangeListener.factoryMethod(l);
		super.removeChangeListener(tmp);
	}

	@Override
	public void addChangeListener(ChangeListener l) {
		if (l == null) {
			return;
		}

		ChangeListener tmp = MyChangeListener.factoryMethod(l);
		super.addChangeListener(tmp);
	}

	@Override
	public void removeContainerListener(ContainerListener l) {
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

		FocusListener tmp = MyFocusListener.factoryMethod(l);
		// Last override. Any listener kind not handled in this class, such as a property change
		// listener, reaches JMenuItem's own method unchanged.
		super.addFocusListener(tmp);
	}

}
