package org.dordefen.shared.swing;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.dordefen.shared.swing.safe.JFactory;
import org.dordefen.shared.swing.safe.SafeJTextArea;

/**
 * Static factory for the buttons, labels and text areas of the dialogs in this package.
 */
public abstract class SwingFactory
	{
	/**
	 * The button is given size d as its preferred size, so buttons made with the same d match.
	 */
	public static JButton newJButton(String text, Dimension d, ActionListener l)
		{
		JButton result = JFactory.newJButton(text, l);
		// Buttons made with the same d all get that size, whatever their text.
		result.setPreferredSize(d);
		return result;
		}

	public static JLabel newJLabel(String text, int alignment)
		{
		// JFactory builds the label as a SafeJLabel.
		return JFactory.newJLabel(text, alignment);
		}

	public static JTextArea newJTextArea()
		{
		// Made here directly because JFactory has no text area method.
		return new SafeJTextArea();
		}

	public static void centerOnScreen(Window window, int inset)
		{
		// See SwingTools.centerOnScreen; this may also shrink the window.
		SwingTools.centerOnScreen(window, inset);
		}
	}
