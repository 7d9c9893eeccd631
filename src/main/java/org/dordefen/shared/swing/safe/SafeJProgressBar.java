/*
 * A progress bar that passes change, container, component, mouse, mouse-motion, key and focus
 * listeners through factories in the listeners package before JProgressBar stores them. Each
 * method returns early on null, otherwise forwarding the factory's result in place of the caller's
 * listener. Add and remove each call the factory anew. A listener comes off only if the two
 * results are treated as the same by the superclass's removal. No constructor is declared, so only
 * the default form exists.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JProgressBar;
import javax.swing.event.ChangeListener;

import org.dordefen.shared.swing.safe.listeners.MyChangeListener;
import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

/**
 * With only the implicit constructor, a new bar has JProgressBar's defaults: horizontal, running
 * from 0 to 100.
 */
public class SafeJProgressBar extends JProgressBar {

	/**
	 * Fixed serialization version checked when a stored progress bar is deserialized.
	 */
	public static final long serialVersionUID = 1L;

	@Override
	public void removeChangeListener(ChangeListener l) {
		// Null is ignored here, so neither the factory nor the superclass is called with it.
		if (l == null) {
			return;
		}

		// The removal target is a new factory result built from l. If it does not match the one
		// registered on add, the old wrapper stays and keeps receiving events.
		ChangeListener tmp = MyChangeListener.factoryMethod(l);
		super.removeChangeListener(tmp);
	}

	@Override
	public void addChangeListener(ChangeListener l) {
		if (l == null) {
			return;
		}

		// Change events fire when the bar's value or range changes; after this call they reach the
		// factory result rather than l directly.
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

		// Adding one listener twice registers its wrapper twice, each needing its own removal.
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
		// Last override. Listener kinds not covered in this class, such as property change
		// listeners, go to JProgressBar without wrapping.
		super.addFocusListener(tmp);
	}

}
