/*
 * Base for modal OK/Cancel dialogs that keep their controls and a selection in step. The
 * constructor resolves an owner window, makes the dialog modal and gives its content pane a
 * BorderLayout; subclasses fill it and add the panel from generateButtonPanel. The action, change
 * and caret listeners go through uiChanged, which first copies the controls into the selection and
 * then refreshes the controls with the UI listeners detached. OK closes only after verifyDataState
 * approves, and getStatus then tells which button closed the dialog.
 */
package org.dordefen.shared.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.dordefen.shared.util.Debug;

public abstract class AbstractDialog
{
	protected final MyJDialog dialog;
	public MyJDialog getDialog() { return dialog; }

	protected final Component parent;

	public static final int kDoOK     = 1;
	public static final int kDoCancel = 2;

	/**
	 * Starts as kDoOK, so the status reads OK until doCancel stores kDoCancel.
	 */
	private int fStatus = kDoOK;

	public int getStatus()
	{
		return fStatus;
	}


	protected final ActionListener genericActionListener = new ActionListener()
	{
		public void actionPerformed(ActionEvent ae)
		{
			uiChanged();
		}
	};

	protected final ChangeListener genericChangeListener = new ChangeListener()
	{
		public void stateChanged(ChangeEvent e)
		{
			uiChanged();
		}
	};

	/**
	 * Text edits only copy into the selection and, unlike the other generic listeners, do not
	 * trigger a refresh of the controls.
	 */
	protected final DocumentListener genericDocumentListener = new DocumentListener()
	{
		public void changedUpdate(DocumentEvent e) { UpdateSelectionFromUI(); }
		public void insertUpdate (DocumentEvent e) { UpdateSelectionFromUI(); }
		public void removeUpdate (DocumentEvent e) { UpdateSelectionFromUI(); }
	};


	/**
	 * Passes the component whose caret moved as the exclusion, so doUpdateUI is told which control
	 * started the change.
	 */
	protected final CaretListener genericCaretListener = new CaretListener()
	{

		public void caretUpdate(CaretEvent e)
		{
			uiChanged(e.getSource());
		}
	};


	/** does a very brief pause to allow events to clear */
	public static final void brief_pause(long length)
	{
		// Any exception from the sleep, such as an interruption, goes to Debug.debug and the pause
		// simply ends early.
		try
		{
			Thread.sleep(length);
		}
		catch(Exception e)
		{
			Debug.debug(AbstractDialog.class,e);
		}

	}

	/**
	 * Fifty milliseconds, the pause used after every close in doOk and doCancel.
	 */
	public static final void brief_pause() { brief_pause(50); }

	/** uses a brief pause to help clear events, and forces a garbage collect **/
	public static void  garbage_collect()
	{
		// Finalizers run first; the pauses on each side of System.gc give queued events time to be
		// handled.
		System.runFinalization();

		brief_pause();
		System.gc();
		brief_pause();
	}

	/** called when OK button is pressed.  Override this to client behavior **/
	protected abstract String verifyDataState();

	/** called when OK button is pressed. Override for client behavior, but call super() */
	public boolean doOk()
	{
		// A null message means the data passed; any other string is shown in a message box with no
		// parent, the dialog stays open and false is returned.
		String error_message = verifyDataState();
		if(error_message != null)
		{
			JOptionPane.showMessageDialog(null,error_message);
			return false;
		}

		// Status is set before the dialog is hidden, so code reading getStatus after show()
		// returns sees kDoOK.
		fStatus = kDoOK;
		dialog.setVisible(false);
		dialog.dispose();
		brief_pause();

		return true;
	}

	/** called when cancel button is pressed.  Override this to client behavior,but call super() **/
	public void doCancel()
	{
		// Cancel never calls verifyDataState, so it closes whatever the data holds.
		fStatus = kDoCancel;
		dialog.setVisible(false);
		dialog.dispose();
		brief_pause();
	}


	public final void show()
	{
		dialog.show();
	}

	/**
	 * Uses the parent itself when it is a Dialog or Frame; otherwise its enclosing window, so a
	 * button inside a JFrame gets that frame as owner.
	 */
	private static MyJDialog getJDialog(Component parent)
	{
		if(parent instanceof Dialog)
		  return new MyJDialog((Dialog)parent);
		if(parent instanceof Frame)
		  return new MyJDialog((Frame)parent);

		Window window = SwingUtilities.windowForComponent(parent);
		if(window instanceof Dialog)
		  return new MyJDialog((Dialog)window);
		if(window instanceof Frame)
		  return new MyJDialog((Frame)window);

		// Reached when no Dialog or Frame encloses the parent, for example a component not yet
		// added to any window, since windowForComponent then gives null.
		throw new Error("bad parent: "+parent.getClass().getName());
	}


	protected AbstractDialog(Component parent, String kDialogTitle)
	{
		this(getJDialog(parent),parent,kDialogTitle);
	}

	protected AbstractDialog(MyJDialog dialog, Component parent, String kDialogTitle)
	{
		this.dialog = dialog;

		this.parent = parent;

		// Modal, so show() returns only after doOk or doCancel hides the dialog.
		dialog.setModal(true);
		dialog.setTitle(kDialogTitle);

		Container contentPane = dialog.getContentPane();

		contentPane.setLayout(new BorderLayout());
	}

	protected final JPanel generateButtonPanel()
	{
		final JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(new EmptyBorder(10,10,10,10));
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.setOpaque(false);

		JButton OkButton = SwingFactory.newJButton(
			"OK", new Dimension (90, 23),
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					doOk();
				}
			}
		);

		JButton CancelButton = SwingFactory.newJButton(
			"Cancel", new Dimension (90, 23),
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					doCancel();
				}
			}
		);

		buttonPanel.add(OkButton);
		buttonPanel.add(CancelButton);

		// OK becomes the root pane's default button, so Enter goes through doOk and its
		// verification.
		dialog.getRootPane().setDefaultButton(OkButton);

		return buttonPanel;
	}

	public void UpdateUI()
	{
		UpdateUI(null);
	}

	protected abstract void doUpdateUI(Object exclusion);

	protected void UpdateUI(Object exclusion)
	{
		// listeners are removed while the UI is refreshed, so the refresh doesn't trigger itself
		removeUIListeners();
		doUpdateUI(exclusion);
		addUIListeners();
	}

	// updates the selection from the current state of the UI components
	protected abstract void UpdateSelectionFromUI();

	// add and remove all listeners that update UpdateSelectionFromUI() and uiChanged()
	protected abstract void addUIListeners();
	protected abstract void removeUIListeners();

	protected void uiChanged() {
		uiChanged(null);
	}

	protected void uiChanged(Object o)
	{
		// The selection is read from the controls first, so the refresh that follows starts from
		// the state the user just set.
		UpdateSelectionFromUI();

		UpdateUI(o);

	}


}
