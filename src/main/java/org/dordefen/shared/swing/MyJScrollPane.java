/*
 * Scroll pane that grows its reported minimum, preferred and maximum sizes by the vertical bar's
 * width and the horizontal bar's height whenever it judges that bar to be shown.
 */
package org.dordefen.shared.swing;

public class MyJScrollPane extends javax.swing.JScrollPane {
	
	public MyJScrollPane(java.awt.Component c) { super(c);}
		
	public java.awt.Dimension getMaximumSize() { 
		return fix(super.getMaximumSize());
	}
	
	public java.awt.Dimension getMinimumSize() {
		return fix(super.getMinimumSize());
	}
	
	public java.awt.Dimension getPreferredSize() {
		return fix(super.getPreferredSize());
	}
	
	/**
	 * For the as-needed policy a bar counts as shown when the current size is below the unadjusted
	 * preferred size from super. For example, a height of 200 against 300 preferred counts as
	 * shown. Using super avoids recursing into the overridden getPreferredSize.
	 */
	private boolean has_vertical_scrollbar() {
		if (getVerticalScrollBarPolicy() == VERTICAL_SCROLLBAR_ALWAYS) return true;
		if (getVerticalScrollBarPolicy() == VERTICAL_SCROLLBAR_NEVER) return false;
		java.awt.Dimension current_d = getSize();
		if (current_d == null) return false;
		java.awt.Dimension preferred_d = super.getPreferredSize();
		if (preferred_d == null) return false;
		return current_d.height < preferred_d.height;
	}
			
	private boolean has_horizontal_scrollbar() {
		if (getHorizontalScrollBarPolicy() == HORIZONTAL_SCROLLBAR_ALWAYS) return true;
		if (getHorizontalScrollBarPolicy() == HORIZONTAL_SCROLLBAR_NEVER) return false;
		java.awt.Dimension current_d = getSize();
		if (current_d == null) return false;
		java.awt.Dimension preferred_d = super.getPreferredSize();
		if (preferred_d == null) return false;
		return current_d.width < preferred_d.width;
	}
	
	/**
	 * The bars' current sizes are used, and these stay 0 until the pane has been laid out.
	 */
	private java.awt.Dimension fix(java.awt.Dimension d) {
		if (d == null) return null;
		int width = d.width;
		int height = d.height;
		if (has_vertical_scrollbar()) width += getVerticalScrollBar().getWidth();
		if (has_horizontal_scrollbar()) height += getHorizontalScrollBar().getHeight();
		return new java.awt.Dimension(width, height);
	}
		
	
}
