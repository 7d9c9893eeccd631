/*
 * Runs a SwingValidator over the dialog before it is shown and before it is disposed. It also
 * disposes the dialog whenever it is hidden, and wraps its window-focus, window-state, container,
 * component, mouse, mouse-motion, key and focus listeners through the matching factoryMethod,
 * ignoring null. A true setVisible validates and then shows. A false setVisible hides, then
 * disposes through the overridden dispose, which validates again, then calls Debug.brief_pause.
 * Calls that would not change visibility return at once, so validation and disposal are not
 * repeated.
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

import javax.swing.JDialog;

import org.dordefen.shared.swing.SwingValidator;
import org.dordefen.shared.swing.safe.listeners.MyComponentListener;
import org.dordefen.shared.swing.safe.listeners.MyContainerListener;
import org.dordefen.shared.swing.safe.listeners.MyFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;
import org.dordefen.shared.swing.safe.listeners.MyWindowFocusListener;
import org.dordefen.shared.swing.safe.listeners.MyWindowStateListener;
import org.dordefen.shared.util.Debug;

public class SafeJDialog extends JDialog {

	public static final long serialVersionUID = 1L;

	/**
	 * With no owner, Swing gives the dialog a shared hidden frame as its owner.
	 */
	public SafeJDialog() 
	{
	}

	public SafeJDialog(Dialog owner) 
	{
		super(owner);
	}

	public SafeJDialog(Frame owner) 
	{
		super(owner);
	}

	public void pack()
	{
		super.pack();
		super.pack();  // packed twice on purpose
	}

	public void show()
	{
		new SwingValidator().validate(this);
		super.show();
	}
	
	public void dispose()
	{
		// Validation runs before super.dispose() releases the window's native resources.
		new SwingValidator().validate(this);
		super.dispose();
	}
	

	public void setVisible(boolean b) 
	{
		// Example: setVisible(false) on a dialog that was never shown returns here, so dispose and
		// the pause are skipped; a repeated setVisible(true) does nothing.
		if ( b == this.isVisible() )
			return;

		if ( b )
			new SwingValidator().validate(this);
		
		// For true, AWT's setVisible goes through show(), so the show override validates again;
		// for a modal dialog this call blocks until the dialog is hidden.
		super.setVisible(b);
		
		if ( ! b )
		{
			// Runs after hiding, so the window is already off screen; a later setVisible(true)
			// rebuilds the native resources that dispose released.
			this.dispose();

			Debug.brief_pause();
		}
	}

	
	public void addWindowFocusListener(WindowFocusListener l) 
	{
		if ( l == null )
			return;

		// Example: addWindowFocusListener(x) then removeWindowFocusListener(x) wrap x twice; x is
		// removed only if both wrappers match in the window's listener list.
		WindowFocusListener l2 = MyWindowFocusListener.factoryMethod(l);
		super.addWindowFocusListener(l2);
	}

	public void removeWindowFocusListener(WindowFocusListener l) 
	{
		if ( l == null )
			return;

		WindowFocusListener l2 = MyWindowFocusListener.factoryMethod(l);
		super.removeWindowFocusListener(l2);
	}

	public void addWindowStateListener(WindowStateListener l) 
	{
		if ( l == null )
			return;

		WindowStateListener l2 = MyWindowStateListener.factoryMethod(l);
		super.addWindowStateListener(l2);
	}

	public void removeWindowStateListener(WindowStateListener l) 
	{
		if ( l == null )
			return;

		WindowStateListener l2 = MyWindowStateListener.factoryMethod(l);
		super.removeWindowStateListener(l2);
	}

	/**
	 * The container, component, mouse, motion, key and focus methods below repeat the null check,
	 * wrap and delegate steps.
	 */
	public void removeContainerListener(java.awt.event.ContainerListener l) 
	{
		if ( l == null )
			return;

		ContainerListener l2 = MyContainerListener.factoryMethod(l);
		super.removeContainerListener(l2);
	}

	public void addContainerListener(java.awt.event.ContainerListener l) 
	{
		if ( l == null )
			return;

		ContainerListener l2 = MyContainerListener.factoryMethod(l);
		super.addContainerListener(l2);
	}

	public void removeComponentListener(java.awt.event.ComponentListener l) 
	{
		if ( l == null )
			return;

		ComponentListener l2 = MyComponentListener.factoryMethod(l);
		super.removeComponentListener(l2);
	}

	public void addComponentListener(java.awt.event.ComponentListener l) 
	{
		if ( l == null )
			return;

		ComponentListener l2 = MyComponentListener.factoryMethod(l);
		super.addComponentListener(l2);
	}

	public void removeMouseListener(java.awt.event.MouseListener l) 
	{
		if ( l == null )
			return;

		MouseListener l2 = MyMouseListener.factoryMethod(l);
		super.removeMouseListener(l2);
	}

	public void addMouseListener(java.awt.event.MouseListener l) 
	{
		if ( l == null )
			return;

		MouseListener l2 = MyMouseListener.factoryMethod(l);
		super.addMouseListener(l2);
	}

	public void removeMouseMotionListener(java.awt.event.MouseMotionListener l) 
	{
		if ( l == null )
			return;

		MouseMotionListener l2 = MyMouseMotionListener.factoryMethod(l);
		super.removeMouseMotionListener(l2);
	}

	public void addMouseMotionListener(java.awt.event.MouseMotionListener l) 
	{
		if ( l == null )
			return;

		MouseMotionListener l2 = MyMouseMotionListener.factoryMethod(l);
		super.addMouseMotionListener(l2);
	}

	public void removeKeyListener(java.awt.event.KeyListener l) 
	{
		if ( l == null )
			return;

		KeyListener l2 = MyKeyListener.factoryMethod(l);
		super.removeKeyListener(l2);
	}

	public void addKeyListener(java.awt.event.KeyListener l) 
	{
		if ( l == null )
			return;

		KeyListener l2 = MyKeyListener.factoryMethod(l);
		super.addKeyListener(l2);
	}

	public void removeFocusListener(java.awt.event.FocusListener l) 
	{
		if ( l == null )
			return;

		FocusListener l2 = MyFocusListener.factoryMethod(l);
		super.removeFocusListener(l2);
	}

	public void addFocusListener(java.awt.event.FocusListener l) 
	{
		if ( l == null )
			return;

		FocusListener l2 = MyFocusListener.factoryMethod(l);
		// Hiding disposes the dialog, but listeners registered here stay attached and are notified
		// again after it is shown once more.
		super.addFocusListener(l2);
	}
}
