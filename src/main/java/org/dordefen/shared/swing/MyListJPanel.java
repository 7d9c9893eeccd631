/*
 * Panel that places components in a GridBagLayout, left to right across a fixed number of columns
 * and then down to the next row. A row and column cursor advances with each add, while the
 * explicit placement method neither reads nor moves it. Every cell is anchored west with zero
 * weight and uses the current insets.
 */
package org.dordefen.shared.swing;

public class MyListJPanel extends javax.swing.JPanel implements org.dordefen.shared.swing.ListJPanel {
	
	private final java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
	private final int columns;
	private int row = 0;
	private int column = 0;

	public MyListJPanel(int columns) {
		this.columns = columns;
		setLayout(layout);
	}

	/**
	 * With 3 columns the fourth add lands at row 1, column 0. A column count of zero or less puts
	 * every component in its own row.
	 */
	public java.awt.Component add(java.awt.Component c) {
		java.awt.GridBagConstraints constraints = getConstraints();
		constraints.gridx = column;
		constraints.gridy = row;
		layout.setConstraints(c, constraints);

		super.add(c);
		column++;
		if (column >= columns) newRow();
		return c;
	}
	
	/**
	 * The insets are read when each component is added, so setInsets affects only later adds.
	 */
	private java.awt.Insets insets = new java.awt.Insets(0, 0, 0, 0);
	
	public void setInsets(int i) {
		insets = new java.awt.Insets(i, i, i, i);
	}
	
		private java.awt.GridBagConstraints getConstraints() {
			java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
			constraints.anchor = java.awt.GridBagConstraints.WEST;
			constraints.weightx = 0;
			constraints.weighty = 0;
			constraints.insets = insets;
			return constraints;
		}

	/**
	 * The cursor does not move, so a later add can land in a cell already used here.
	 */
	public java.awt.Component addByLocationWithWidthAndHeight(java.awt.Component c, int x, int y, int w, int h) {
		java.awt.GridBagConstraints constraints = getConstraints();
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = w;
		constraints.gridheight = h;
		layout.setConstraints(c, constraints);
		super.add(c);
		
		return c;
	}
	
	public void newRow() {
		column = 0;
		row++;
	}
	
	/**
	 * A blank label fills the first cell of its own row as a spacer, and the next add starts on
	 * the row below it.
	 */
	public void newDoubleRow() {
		newRow();
		add(new javax.swing.JLabel(" "));
		newRow();
	}

	/**
	 * The cursor is reset so that the next add starts again at row 0, column 0.
	 */
	public void removeAll() {
		row = 0;
		column = 0;
		super.removeAll();
	}
	
	public javax.swing.JPanel getComponent() {
		return this;
	}
	
	public void doLayout() { super.doLayout(); }

}
