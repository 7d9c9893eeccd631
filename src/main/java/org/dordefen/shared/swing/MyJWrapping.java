package org.dordefen.shared.swing;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class MyJWrapping {

	/**
	 * The inset is applied inside and outside the border. With inset 5 there are 5 pixels between
	 * border and content and 5 pixels around the border.
	 */
	public static final javax.swing.JComponent wrapWithBorderAndHeaderAndInset(JComponent jc, javax.swing.border.Border border, String s, int inset) {
		
		JPanel panel = org.dordefen.shared.swing.safe.JFactory.newJPanel();
		panel.setLayout(new GridLayout2(2, 1, 5, 5));
		// The header label is added before jc, so it comes first in the grid.
		panel.add( wrapAtNaturalSize(org.dordefen.shared.swing.safe.JFactory.newJLabel(s, javax.swing.SwingConstants.LEFT)));
		panel.add(jc);
		JComponent result = wrapWithInset(panel, inset);
		result = wrapWithBorder(result, border);
		result = wrapWithInset(result, inset);
		return result;
	}
	public static final javax.swing.JComponent wrapWithBorderAndHeader(JComponent jc, javax.swing.border.Border border, String s) {
		
		JPanel result = org.dordefen.shared.swing.safe.JFactory.newJPanel();
		result.setLayout(new GridLayout2(2, 1, 5, 5));
		result.add( wrapAtNaturalSize(org.dordefen.shared.swing.safe.JFactory.newJLabel(s, javax.swing.SwingConstants.LEFT)));
		result.add(jc);
		return wrapWithBorder(result, border);
	}
	public static final javax.swing.JComponent wrapWithBorder(javax.swing.JComponent jc, javax.swing.border.Border border) {
		JPanel result = org.dordefen.shared.swing.safe.JFactory.newJPanel();
		result.setBorder(border);
		result.setLayout(new java.awt.BorderLayout());
		// "Center" is the BorderLayout constraint, so jc fills the panel inside the border.
		result.add("Center", jc);
		// Not opaque, so the parent's background shows through around jc.
		result.setOpaque(false);		
		return result;
	}

	public static final javax.swing.JComponent wrapWithTripleBorder(javax.swing.JComponent jc) { 
		return wrapWithTripleBorder(jc, 10);
	}
	
	public static final javax.swing.JComponent wrapWithInset(javax.swing.JComponent jc, int inset) {
		return wrapWithBorder(jc, new javax.swing.border.EmptyBorder(inset, inset, inset,inset));
	}
		
	/**
	 * Replaces jc's own border rather than wrapping it, and returns the same jc. Each side's
	 * padding is an empty inset, the etched line, then the inset again.
	 */
	public static final javax.swing.JComponent wrapWithTripleBorder(javax.swing.JComponent jc, int inset) {
			javax.swing.border.Border fEmptyBorder = new javax.swing.border.EmptyBorder(inset, inset, inset, inset);
			javax.swing.border.Border fEtchedBorder = javax.swing.BorderFactory.createEtchedBorder();
			javax.swing.border.Border fBorder = javax.swing.BorderFactory.createCompoundBorder(fEmptyBorder,
				javax.swing.BorderFactory.createCompoundBorder(fEtchedBorder, fEmptyBorder));
			jc.setBorder(fBorder);
			return jc;
	}
	
	public static final javax.swing.JComponent wrapInFlowLayout(
		javax.swing.JComponent jc, int alignment) {
		JPanel result = org.dordefen.shared.swing.safe.JFactory.newJPanel();
		result.setOpaque(false);
		result.setLayout(new FlowLayout(alignment));
		result.setBorder(null);
		result.add(jc);
		return result;
	}
	
	
	public static final javax.swing.JComponent wrapInFlowLayout(
		javax.swing.JComponent jc) {
		return wrapInFlowLayout(jc, FlowLayout.LEFT);
	}
	
	public static final javax.swing.JComponent wrapAtNaturalSize(
		javax.swing.JComponent jc) {
		return wrapAtNaturalSize(jc, FlowLayout.CENTER);
	}
	/**
	 * FlowLayout first sets the component to its preferred size, then this layout repositions it.
	 * Horizontal placement follows align and the component is always centered vertically.
	 * BorderLayout supplies the panel's preferred and minimum sizes.
	 */
	public static final javax.swing.JComponent wrapAtNaturalSize(
		javax.swing.JComponent jc, int alignment) {
		
		final int align = alignment;
		JPanel result = org.dordefen.shared.swing.safe.JFactory.newJPanel();
		java.awt.LayoutManager layout =  new java.awt.BorderLayout() {
			public static final long serialVersionUID = 1;
			java.awt.Component component = null;
			
			java.awt.FlowLayout fFlowLayout = new java.awt.FlowLayout(align);
			
									
	/**
	 * Adds the specified component with the specified name to
	 * the layout.
	 * @param name the component name
	 * @param comp the component to be added
	 */
	public void addLayoutComponent(String name, java.awt.Component comp) {
		super.addLayoutComponent(name, comp);
		// Both layouts must know the component: BorderLayout for sizing and FlowLayout for
		// layoutContainer.
		fFlowLayout.addLayoutComponent(name, comp);
		component = comp;
	}
	
	/**
	 * Lays out the specified container.
	 * @param parent  the container to be laid out
	 */
	public void layoutContainer(java.awt.Container parent) {
		// Must run first, because the position below is computed from the size FlowLayout just
		// set.
		fFlowLayout.layoutContainer(parent);
		if (component == null) return;
			java.awt.Dimension parent_d = parent.getSize();
			java.awt.Dimension child_d = component.getSize();
			int left = 0;
			int top = 0;
			
			// Any align other than LEFT or CENTER puts the component at the right edge. For
			// example, parent 200 and child 50 centered give left 75, right-aligned give 150.
			if (align != FlowLayout.LEFT) {
				if (align == FlowLayout.CENTER) {	
					left = (parent_d.width - child_d.width)/2;
				}
				else left = parent_d.width - child_d.width;
			}
			top = (parent_d.height - child_d.height)/2;
			component.setBounds(
				new java.awt.Rectangle(
			left, top, child_d.width, child_d.height));
	
	}

	
	};
	
		result.setLayout(layout);
		// The layouts here ignore container insets, so a border would be drawn over the child.
		result.setBorder(null);
		result.add("Center", jc);
		return result;
	}
	
		/**
		 * The component is captured at creation, so addLayoutComponent has nothing to record.
		 * SwingConstants.CENTER has the same value as FlowLayout.LEFT, so passing it as h_align
		 * left-aligns.
		 */
		public static final javax.swing.JComponent wrapAtNaturalSize(
		javax.swing.JComponent jc, final int h_align, final int v_align) {
		
		JPanel result = org.dordefen.shared.swing.safe.JFactory.newJPanel();
		final javax.swing.JComponent component = jc;
		java.awt.LayoutManager layout =  new java.awt.LayoutManager() {

	/**
	 * Adds the specified component with the specified name to
	 * the layout.
	 * @param name the component name
	 * @param comp the component to be added
	 */
	public void addLayoutComponent(String name, 
			java.awt.Component comp) {
	
	}
	
	/**
	 * Lays out the specified container.
	 * @param parent  the container to be laid out
	 */
	public void layoutContainer(java.awt.Container parent) {
		if (component == null) return;
			java.awt.Dimension parent_d = parent.getSize();
			java.awt.Dimension child_d = component.getPreferredSize();
			int left = 0;
			int top = 0;
			// horizontal alignment uses FlowLayout constants, vertical uses SwingConstants
			if (h_align == FlowLayout.LEFT) left = 0;
			else if (h_align == FlowLayout.CENTER) left = (parent_d.width - child_d.width)/2;
			else left = parent_d.width - child_d.width;
			if (v_align == org.dordefen.shared.swing.MyJWrapper.TOP) top = 0;
			else if (v_align == org.dordefen.shared.swing.MyJWrapper.CENTER) top = (parent_d.height - child_d.height)/2;
			else top = parent_d.height - child_d.height;
			java.awt.Rectangle r = new java.awt.Rectangle(left, top, child_d.width, child_d.height);
			component.setBounds(r);

	}

	/**
	 * Calculates the minimum size for the specified
	 * container, given the components it contains.
	 * @param parent the component to be laid out
	 * @see #preferredLayoutSize
	 */
	public java.awt.Dimension minimumLayoutSize(java.awt.Container parent) {
		// Sizes come from the captured component alone; the parent's insets are not added.
		return component.getMinimumSize();
	}

	/**
	 * Calculates the preferred size dimensions for the
	 * specified container, given the components it contains.
	 * @param parent the container to be laid out
	 * @see #minimumLayoutSize
	 */
	public java.awt.Dimension preferredLayoutSize(java.awt.Container parent) {
		return component.getPreferredSize();
	}

	/**
	 * Removes the specified component from the layout.
	 * @param comp the component to remove
	 */
	public void removeLayoutComponent(java.awt.Component comp) {}

	
	};
	
		result.setLayout(layout);
		result.setBorder(null);
		result.add(jc);
		return result;
	}
}
