/*
 * Shows a caller-supplied component inside a modal dialog with OK and Cancel buttons and records
 * which button closed it. The constructor builds the whole component tree, packs the dialog and
 * centers it. Because the dialog is modal, show returns only after the dialog is hidden, so the
 * caller reads getStatus after show. Both buttons write fStatus before they hide and dispose the
 * shared dialog.
 */
package org.dordefen.shared.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class GenericPanelDialog
	{
	private final MyJDialog dialog;
	
	// 0 = OK, 2 = Cancel
	private int fStatus = 0;
	
	/**
	 * Only the Cancel listener sets 2, so this stays 0 before show and whenever the dialog closes
	 * any other way.
	 */
	public int getStatus() {
		return fStatus;
	}

	public GenericPanelDialog(Component parent_component, String title_string, String label_string, JComponent panel)
		{
		// Subclasses can hand in a dialog of their own through the protected constructor instead
		// of the one from MyJDialog.factoryMethod.
		this(MyJDialog.factoryMethod(parent_component), parent_component, title_string, label_string, panel);
		}
	
	protected GenericPanelDialog(MyJDialog child_dialog, Component parent_component, String title_string, String label_string, JComponent panel)
		{
		// copy the data
		this.dialog = child_dialog;
		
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
		// The etched border and the outer 10-pixel empty border come from two nested wrappings,
		// the second wrapping the result of the first.
		wrapper = MyJWrapping.wrapWithBorder(center_panel, BorderFactory.createEtchedBorder());
		wrapper = MyJWrapping.wrapWithBorder(wrapper, new EmptyBorder(10, 10, 10, 10));
		super_panel.add("Center", wrapper);
		
		
		JPanel bottom_panel = new JPanel();
		bottom_panel.setLayout(new OverlayLayout(bottom_panel));
		default_button_panel.add("Center", bottom_panel);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		bottom_panel.add(buttonPanel);
		
		// The button row sits in an OverlayLayout panel, and it is made non-opaque so the panel
		// behind it shows through.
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
		
		// getRootPane finds the dialog's root pane only because contentPanel was already added to
		// the content pane above; after this, Enter presses OK.
		contentPanel.getRootPane().setDefaultButton(OkButton);
		
		JComponent wrapper2;
		wrapper2 = MyJWrapping.wrapWithBorder(panel, new LineBorder(Color.black));
		wrapper2 = MyJWrapping.wrapWithBorder(wrapper2, new EmptyBorder(5, 5, 5, 5));
		center_panel.add("Center", wrapper2);
		
		if(label_string != null)
			{
			center_panel.add("North", SwingFactory.newJLabel(label_string, SwingConstants.LEFT));
			}

		dialog.pack();
		
		dialog.centerOnParent();
		}
	
	public void show()
		{
		dialog.show();
		}
	}
