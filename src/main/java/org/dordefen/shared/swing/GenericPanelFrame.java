/*
 * Builds a non-modal frame around a caller-supplied component with OK and Cancel buttons, where a
 * bit mask of options turns on scrolling, quit-on-close and a title label. The constructor does
 * all the work: it assembles the nested panels, applies each option, packs the frame and centers
 * it on screen. show only makes the frame visible, and getFrame hands the frame out for further
 * changes. OK and Cancel each record a status and then hide and dispose the frame.
 */
package org.dordefen.shared.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class GenericPanelFrame
	{
	/**
	 * Option bits combine with |; for example 6 is kOptionQuitOnClose plus kShowLabel, so (6 & 2)
	 * and (6 & 4) are nonzero while (6 & 1) is 0 and no scroll pane is made.
	 */
	public static final int kOptionsNone 				= 0;
	public static final int kOptionScrollingOn		= 1;
	public static final int kOptionQuitOnClose		= 2;
	public static final int kShowLabel				= 4;
	
	private final JFrame frame;
	
	// 0 = OK, 2 = Cancel
	private int fStatus = 0;
	

	public GenericPanelFrame(String title_string, JComponent panel)
		{
		this(title_string, panel, kOptionsNone);
		}
	
	public GenericPanelFrame(String title_string, JComponent the_panel, int options)
		{
		this.frame = new JFrame(title_string);
				
		final JFrame frame = this.frame;
		
		// handle a click on the 'x' box
		if((options & kOptionQuitOnClose) > 0)
			{
			System.out.println("kOptionQuitOnClose: " + (options & kOptionQuitOnClose) + " (" + options + ")");
			// Closing the window from its title bar ends the whole JVM through System.exit(0), not
			// just this frame.
			frame.addWindowListener(new WindowAdapter(){

				public void windowClosing(WindowEvent e)
					{
					System.exit(0);
					}
				
			});
			}
			
		// Main panel.
		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		

		Container contentPane = frame.getContentPane();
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
				frame.setVisible(false);
				frame.dispose();
			}
		});
		JButton CancelButton = SwingFactory.newJButton("Cancel", new Dimension(90,23), new ActionListener(){
			public void actionPerformed(ActionEvent e){
				fStatus = 2;
				frame.setVisible(false);
				frame.dispose();
			}
		});
		buttonPanel.add(OkButton);
		buttonPanel.add(CancelButton);
		
		// getRootPane finds the frame's root pane only because contentPanel is already inside the
		// content pane; Enter then presses OK.
		contentPanel.getRootPane().setDefaultButton(OkButton);

		JScrollPane scrollpane;
		
		if((options & kOptionScrollingOn) > 0)
			{
			System.out.println("scrolling");

			// With scrolling on, the vertical bar is always shown, moves 15 pixels per arrow step
			// and starts at the top. Only this case adds the black line border and the 5-pixel
			// empty margin.
			scrollpane = new JScrollPane(the_panel);
		    scrollpane.getVerticalScrollBar().setUnitIncrement(15);
		    scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			
		    scrollpane.getVerticalScrollBar().getModel().setValue(0);
			scrollpane.getViewport().setViewPosition(new Point(0,0));
			
			JComponent wrapper_scroller_child;
			wrapper_scroller_child = MyJWrapping.wrapWithBorder(scrollpane, new LineBorder(Color.black));
			wrapper_scroller_child = MyJWrapping.wrapWithBorder(wrapper_scroller_child, new EmptyBorder(5, 5, 5, 5));
			center_panel.add("Center", wrapper_scroller_child);
			}
		else
			center_panel.add("Center", the_panel);
		
		// The title is repeated as a label inside the frame only when kShowLabel is set and the
		// title is non-null.
		if(title_string != null && (kShowLabel & options) > 0)
			{
			center_panel.add("North", SwingFactory.newJLabel(title_string, SwingConstants.LEFT));
			}

		frame.pack();
		
		// Centering comes after pack so that it works from the final frame size.
		SwingFactory.centerOnScreen(frame, 10);
			
		}
	
	public void show()
		{
		// Returns at once; a frame does not block the caller the way a modal dialog does.
		frame.show();
		}

	public JFrame getFrame() {
		return frame;
	}
	

	}
