package org.dordefen.shared.swing.safe;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.dordefen.shared.swing.safe.listeners.MyActionListener;

/**
 * Static factory for the widgets the swing package builds, made from this package's safe classes.
 */
public abstract class JFactory {

	/**
	 * Each call makes a new widget; nothing is cached.
	 */
	public static JPanel newJPanel() {
		return new SafeJPanel();
	}

	public static JLabel newJLabel(String text, int alignment) {
		return new SafeJLabel(text, alignment);
	}

	/**
	 * There is no safe button class, so the listener is wrapped here.
	 */
	public static JButton newJButton(String text, ActionListener l) {
		JButton result = new JButton(text);
		result.addActionListener(MyActionListener.factoryMethod(l));
		return result;
	}
}
