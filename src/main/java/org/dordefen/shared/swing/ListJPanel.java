package org.dordefen.shared.swing;

import java.awt.Component;

import javax.swing.JPanel;

/** Wrapper object for panel that will provide easier operations
	for straightforward one or two column panels..... */
public interface ListJPanel
	{
	/**
	 * Adds to the current row and column.
	 */
	public Component add(Component comp);
	
	public void remove(Component comp);
	
	public void setInsets(int i);

	// for 2 column layout
	public Component addByLocationWithWidthAndHeight(Component comp, int x, int y, int width, int height);

	// declares that we are done with the current row
	public void newRow();
	
	// Some buttons or panels don't fit into single columns
	// so they need layout across both columns
	// This signals that the next button spans two columns
	public void newDoubleRow();
	
	// Opportunity to extract wrapped panel
	public JPanel getComponent();
	}
