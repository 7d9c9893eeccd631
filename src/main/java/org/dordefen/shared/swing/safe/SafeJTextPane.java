/*
 * Text pane subclass whose listener add and remove methods ignore null, run each other listener
 * through a factory method, and hand the factory's result to the inherited method. Each add and
 * its paired remove call the same factory with the same argument. A listener is detached only when
 * that factory output matches the registered object under the superclass's comparison. The class
 * keeps no state of its own; every registration sits in the superclass's listener lists. It covers
 * caret and hyperlink listeners along with the component-level mouse, motion, key, focus,
 * container and component kinds.
 */
package org.dordefen.shared.swing.safe;

import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JTextPane;
import javax.swing.event.CaretListener;
import javax.swing.event.HyperlinkListener;

import org.dordefen.shared.swing.safe.listeners.MyCaretListener;
import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyHyperlinkListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;

public class SafeJTextPane extends JTextPane {

	/**
	 * Fixed serial version, kept public here, so serialized panes stay compatible while the
	 * class's own fields are unchanged.
	 */
	public static final long serialVersionUID = 1L;
	
	@Override
	public void addHyperlinkListener(HyperlinkListener l) {
		// Returning early means the factory is never asked to wrap null, and a null argument
		// changes nothing.
		if (l == null) {
			return;
		}

		// The superclass only ever stores this factory result, so events reach the caller's
		// listener only through it.
		HyperlinkListener safe = MyHyperlinkListener.factoryMethod(l);

		super.addHyperlinkListener(safe);
	}

	@Override
	public void removeHyperlinkListener(HyperlinkListener l) {
		if (l == null) {
			return;
		}

		// Removal asks the factory again, so it only detaches a registration if the
		// factory's result compares equal to the wrapper that was added.
		HyperlinkListener safe = MyHyperlinkListener.factoryMethod(l);

		super.removeHyperlinkListener(safe);
	}

	@Override
	public void removeCaretListener(CaretListener listener) {
		if (listener == null) {
			return;
		}

		// This must stay the same factory call as in addCaretListener, or removal cannot match
		// what was registered.
		CaretListener safe = MyCaretListener.factoryMethod(listener);
		super.removeCaretListener(safe);
	}

	@Override
	public void addCaretListener(CaretListener listener) {
		if (listener == null) {
			return;
		}

		// Each call asks the factory afresh, so adding one listener twice passes a factory result
		// to the superclass twice.
		CaretListener safe = MyCaretListener.factoryMethod(listener);
		super.addCaretListener(safe);
	}


	@Override
	public void removeContainerListener(ContainerListener l) {
		if (l == null) {
			return;
		}

		ContainerListener safe = MyContainerListener.factoryMethod(l);

		super.removeContainerListener(safe);
	}

	@Override
	public void addContainerListener(ContainerListener l) {
		if (l == null) {
			return;
		}

		// Container add and remove events are wrapped the same way as the other kinds, with no
		// special handling.
		ContainerListener safe = MyContainerListener.factoryMethod(l);

		super.addContainerListener(safe);
	}

	@Override
	public void removeComponentListener(ComponentListener l) {
		if (l == null) {
			return;
		}

		ComponentListener safe = MyComponentListener.factoryMethod(l);

		super.removeComponentListener(safe);
	}

	@Override
	public void addComponentListener(ComponentListener l) {
		if (l == null) {
			return;
		}

		ComponentListener safe = MyComponentListener.factoryMethod(l);

		super.addComponentListener(safe);
	}

	@Override
	public void removeMouseListener(MouseListener l) {
		if (l == null) {
			return;
		}

		MouseListener safe = MyMouseListener.factoryMethod(l);

		super.removeMouseListener(safe);
	}

	@Override
	public void addMouseListener(MouseListener l) {
		if (l == null) {
			return;
		}

		// Mouse listeners registered here never reach the superclass in their raw form, only as
		// the factory's output.
		MouseListener safe = MyMouseListener.factoryMethod(l);

		super.addMouseListener(safe);
	}

	@Override
	public void removeMouseMotionListener(MouseMotionListener l) {
		if (l == null) {
			return;
		}

		MouseMotionListener safe = MyMouseMotionListener.factoryMethod(l);

		super.removeMouseMotionListener(safe);
	}

	@Override
	public void addMouseMotionListener(MouseMotionListener l) {
		if (l == null) {
			return;
		}

		// Motion listeners follow the same rule: null is dropped and anything else is replaced
		// before it is stored.
		MouseMotionListener safe = MyMouseMotionListener.factoryMethod(l);

		super.addMouseMotionListener(safe);
	}

	@Override
	public void removeKeyListener(KeyListener l) {
		if (l == null) {
			return;
		}

		KeyListener safe = MyKeyListener.factoryMethod(l);

		super.removeKeyListener(safe);
	}

	@Override
	public void addKeyListener(KeyListener l) {
		if (l == null) {
			return;
		}

		// Key listeners are replaced by the factory result too, so key events reach the caller
		// only through that result.
		KeyListener safe = MyKeyListener.factoryMethod(l);

		super.addKeyListener(safe);
	}

	@Override
	public void removeFocusListener(FocusListener l) {
		if (l == null) {
			return;
		}

		FocusListener safe = MyFocusListener.factoryMethod(l);

		super.removeFocusListener(safe);
	}

	@Override
	public void addFocusListener(FocusListener l) {

		// A null focus listener is filtered out here, matching the null handling of every other
		// method in the class.
		if (l == null) {
			return;
		}

		FocusListener safe = MyFocusListener.factoryMethod(l);

		super.addFocusListener(safe);


	}

}
