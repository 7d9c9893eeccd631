/*
 * Shows a string in a scrolling text area inside a modal dialog, optionally editable, with OK and
 * Cancel buttons. Each public constructor wraps its Dialog or Frame owner in a new MyJDialog and
 * hands both to the protected constructor. That constructor builds the panels, then packs and
 * centers the dialog. After show returns, the caller checks getStatus and reads the text with
 * getResult.
 */
package org.dordefen.shared.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class GenericTextAreaDialog
	{
	private final MyJDialog dialog;
	
	// 0 = OK, 2 = Cancel
	private int fStatus = 0;

	private final JTextArea textarea;
	private final JScrollPane scrollpane;
	
	/**
	 * Returns 2 only after Cancel was pressed; in every other case it stays 0.
	 */
	public int getStatus() {
		return fStatus;
	}
	
	public GenericTextAreaDialog(Dialog dialog, String title_string, String label_string, String value, boolean can_edit)
		{
		this(new MyJDialog(dialog), dialog, title_string, label_string, value, can_edit);
		}

	public GenericTextAreaDialog(Frame frame, String title_string, String label_string, String value, boolean can_edit)
	{
	this(new MyJDialog(frame), frame, title_string, label_string, value, can_edit);
	}

	protected GenericTextAreaDialog(MyJDialog child_dialog, Component parent_component, String title_string, String label_string, String value, boolean can_edit)
		{
		// copy the data
		this.dialog = child_dialog;
		
		// The button listeners below hide and dispose the dialog through this final local.
		final MyJDialog dialog = this.dialog;
		dialog.setModal(true);
		dialog.setTitle(title_string);
		
		// Main panel.
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());

		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add("Center", contentPanel);
		
		JPanel default_button_panel = new JPanel();
		default_button_panel.setLayout(new BorderLayout());
		
		contentPanel.add("South", default_button_panel);
		
		JPanel super_panel = new JPanel();
		super_panel.setLayout(new BorderLayout());
		contentPanel.add("Center", super_panel);
		
		JPanel center_panel = new JPanel();
		center_panel.setLayout(new BorderLayout());
		center_panel.setBorder(new EmptyBorder(10, 10, 10, 10));
		
		JComponent wrapper;
		wrapper = MyJWrapping.wrapWithBorder(center_panel, BorderFactory.createEtchedBorder());
		wrapper = MyJWrapping.wrapWithBorder(wrapper, new EmptyBorder(10, 10, 10, 10));
		super_panel.add("Center", wrapper);
		
		
		JPanel bottom_panel = new JPanel();
		bottom_panel.setLayout(new OverlayLayout(bottom_panel));
		default_button_panel.add("Center", bottom_panel);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		bottom_panel.add(buttonPanel);
		
		buttonPanel.setOpaque(false);
		
		JButton OkButton = SwingFactory.newJButton("OK", new Dimension(90,23), new ActionListener(){
			public void actionPerformed(ActionEvent e){
				fStatus = 0;
				dialog.setVisible(false);
				dialog.dispose();
			}
		});
		JButton CancelButton = SwingFactory.newJButton("Cancel", new Dimension(90,23), new ActionListener(){
			public void actionPerformed(ActionEvent e){
				fStatus = 2;
				dialog.setVisible(false);
				dialog.dispose();
			}
		});
		buttonPanel.add(OkButton);
		buttonPanel.add(CancelButton);
		  

		
		// contentPanel is already inside the content pane, so getRootPane finds the dialog's root
		// pane and Enter presses OK.
		contentPanel.getRootPane().setDefaultButton(OkButton);

		textarea = SwingFactory.newJTextArea();
		textarea.setEditable(can_edit);
		textarea.setText(value);
		textarea.setLineWrap(true);
		// The 12 rows and 40 columns set the preferred size in character units, so pack sizes the
		// dialog around a text area of that shape. With line wrap on, long lines break instead of
		// scrolling sideways.
		textarea.setRows(12);
		textarea.setColumns(40);
		textarea.setMargin(new Insets(3, 3, 3, 3));
		scrollpane = new JScrollPane(textarea);
	    scrollpane.getVerticalScrollBar().setUnitIncrement(15);
	    scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);	    
		// Moving the caret to 0 after setText keeps the scroll pane showing the start of the text
		// rather than wherever the caret was left.
		textarea.setCaretPosition(0);
		
		
		JComponent wrapper2;
		wrapper2 = MyJWrapping.wrapWithBorder(scrollpane, new LineBorder(Color.black));
		wrapper2 = MyJWrapping.wrapWithBorder(wrapper2, new EmptyBorder(5, 5, 5, 5));
		center_panel.add("Center", wrapper2);
		
		if(label_string != null)
			{
			// The label goes above the text only when label_string is non-null.
			center_panel.add("North", SwingFactory.newJLabel(label_string, SwingConstants.LEFT));
			}

		
		dialog.pack();
		
		dialog.centerOnParent();
		}
	
	public void show()
		{
		dialog.show();
		}

	public String getResult() {
		// Returns the text as it is now, edits included, whichever button closed the dialog;
		// Cancel does not restore the original value, so check getStatus first.
		return textarea.getText();
	}

	}
