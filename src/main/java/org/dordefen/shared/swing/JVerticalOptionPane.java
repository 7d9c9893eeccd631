/*
 * Asks the user to pick one of several choices in a modal dialog, where each row pairs a button
 * with a line of text. The constructor fills a two-column grid with one row per button, then packs
 * and centers the dialog. Pressing a button stores its index and hides the dialog, which lets the
 * blocked show return. The static helpers build the pane, show it and read the result in one call.
 */
package org.dordefen.shared.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import org.dordefen.shared.swing.safe.JFactory;

public class JVerticalOptionPane {

	private final MyJDialog dialog;

	private JComponent root;

	/**
	 * Only buttonAction changes this, so it stays -1 when the dialog is closed without pressing a
	 * button.
	 */
	private int result = -1;
	
	public JVerticalOptionPane(Component parent, String title, String[] buttons, String[] text) {
		this(MyJDialog.factoryMethod(parent), title, buttons, text);
	}
	
	private JVerticalOptionPane(MyJDialog dialog, String title, String[] buttons, String[] text) {
		this.dialog = dialog;
	
        dialog.setModal(true);
		dialog.setTitle(title);
	
		// Main panel.
		root = JFactory.newJPanel();
		root.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		// use custom layout
		root.setLayout(new GridLayout2(buttons.length, 2, 8, 8));
		
		// main
		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add("Center", root);
		
		// text is read with the same index as buttons, so it needs at least buttons.length
		// entries; any extra entries are ignored.
		for(int i = 0; i < buttons.length; i++) {
			final int localI = i;  // the listener needs a final copy of the index
			
			JButton button = JFactory.newJButton(buttons[i], new ActionListener(){
				public void actionPerformed(ActionEvent e){
					buttonAction(localI);
				}
			});
			
			// add both
			root.add(button);
			root.add(new JLabel(text[i]));
		}
		
        dialog.pack();
        dialog.centerOnParent();
	}
	
	public void buttonAction(int index) {
		result = index;
		// The dialog is hidden here but not disposed.
		dialog.setVisible(false);
	}
	
	
	public final void show() {
		dialog.show();
	}

	public int getResult() {
		return result;
	}

	// STATIC METHODS ==============================================================

	// uses parallel arrays
	public static int showVeritcalOptionPane(Component parent, String title, String[] buttons, String[] text) {
		return showVeritcalOptionPane(MyJDialog.factoryMethod(parent), 
				title, buttons, text);
	}
		
	 // uses parallel arrays
	public static int showVeritcalOptionPane(MyJDialog dialog, String title, String[] buttons, String[] text) {
	
		JVerticalOptionPane pane = new JVerticalOptionPane(dialog, title, buttons, text);
	
		pane.show();

		return pane.getResult();
	}
}
