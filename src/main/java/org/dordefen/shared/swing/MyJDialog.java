/*
 * Creates dialogs owned by a Dialog or Frame, remembers that owner and positions the dialog
 * relative to it through SwingTools. factoryMethod picks the constructor by resolving any
 * component to its enclosing window, and centerOnParent reads the remembered owner.
 */
package org.dordefen.shared.swing;

import javax.swing.SwingUtilities;

import org.dordefen.shared.swing.safe.SafeJDialog;

public class MyJDialog extends SafeJDialog {
	public static final long serialVersionUID = 1;

	private final java.awt.Window parentWindow;
	
	protected java.awt.Window getParentWindow() {
		return parentWindow;
	}
	
	public MyJDialog(java.awt.Dialog dialog) {
		super(dialog);
		parentWindow = dialog;
	}

	public MyJDialog() {		
		parentWindow = null;
	}

	public MyJDialog(java.awt.Frame frame) {
		super(frame);
		parentWindow = frame;
		
	}
	/**
	 * Centers on the screen instead when there is no owner, as after the no-argument constructor,
	 * or when the owner is not visible.
	 */
	public final void centerOnParent() {
		if (parentWindow != null && parentWindow.isVisible())
			org.dordefen.shared.swing.SwingTools.centerOnParent(this, parentWindow);
		else org.dordefen.shared.swing.SwingTools.centerOnScreen(this, 10);
	}
	
	public final void verifyLocation() {
		org.dordefen.shared.swing.SwingTools.verifyLocation(this);
	}

	 public static MyJDialog factoryMethod(
            java.awt.Component parent) {
        // A null parent gives an ownerless dialog. Other components resolve through
        // windowForComponent, which yields null outside any window, so anything without a Dialog
        // or Frame ancestor ends in an Error.
        if (parent == null) return new MyJDialog();
        else if (parent instanceof java.awt.Dialog) { return new MyJDialog((java.awt.Dialog)parent); }
		else if (parent instanceof java.awt.Frame) { return new MyJDialog((java.awt.Frame)parent); }
		else {
			java.awt.Window window = SwingUtilities.windowForComponent(parent);
			if (window instanceof java.awt.Dialog) return new MyJDialog((java.awt.Dialog)window);
			else if (window instanceof java.awt.Frame) return new MyJDialog((java.awt.Frame)window);
			else throw new Error("bad parent: " + parent.getClass().getName());

		}
    }
}
