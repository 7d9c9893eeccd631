/*
 * Wraps a component in a new panel whose layout keeps the component at its preferred size and
 * aligns it inside whatever space the panel is given. The wrap overloads fill in CENTER for any
 * alignment not passed, and SingleItemLayout reports the wrapped child's sizes as the panel's own.
 */
package org.dordefen.shared.swing;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public abstract class MyJWrapper implements javax.swing.SwingConstants {
	
	public static final JComponent wrap(JComponent jc) {
		return wrap(jc, CENTER, CENTER);
	}
	
	public static final JComponent wrapLeft(JComponent jc) {
		return wrap(jc, LEFT);
	}
	
	public static final JComponent wrapCenter(JComponent jc) {
		return wrap(jc, CENTER);
	}
	
	public static final JComponent wrapRight(JComponent jc) {
		return wrap(jc, RIGHT);
	} 
	
	public static final JComponent wrap(JComponent jc, int h_alignment) {
		return wrap(jc, h_alignment, CENTER);
	}
	
	public static final JComponent wrap(JComponent jc, int h_alignment, int v_alignment) {
		JPanel result = org.dordefen.shared.swing.safe.JFactory.newJPanel();
		result.setLayout(new SingleItemLayout(h_alignment, v_alignment));
		result.add(jc);
		return result;
	}
		
	
	public static class SingleItemLayout implements java.awt.LayoutManager, SwingConstants {
	
		private final int h_align;
		private final int v_align;
		
		public SingleItemLayout(int h_align, int v_align) {
			this.h_align = h_align;
			this.v_align = v_align;
		}

		public SingleItemLayout(int h_align) {
			this(h_align, CENTER);
		
		}
		public SingleItemLayout() {
			this(CENTER, CENTER);
		}

		public void addLayoutComponent(String name, java.awt.Component comp) {}
		/**
		 * The child is never stretched. A value other than LEFT or RIGHT centers it across, and
		 * one other than TOP or BOTTOM centers it down. With a parent 300 wide and a child 100
		 * wide, RIGHT gives left 200 and CENTER gives 100. A parent smaller than the child makes
		 * the offset negative, so the child extends past its edges.
		 */
		public void layoutContainer(Container parent) {
			java.awt.Component child = getChild(parent);
			if (child == null) return;
			
			java.awt.Dimension parent_d = parent.getSize();
			java.awt.Dimension child_d = child.getPreferredSize();
			int left = 0;
			int top = 0;
			if (h_align == LEFT) left = 0;
			else if (h_align == RIGHT) left = parent_d.width - child_d.width;
			else left = (parent_d.width - child_d.width)/2;
			if (v_align == TOP) top = 0;
			else if (v_align == BOTTOM) top = parent_d.height - child_d.height;
			else top = (parent_d.height - child_d.height)/2;
			java.awt.Rectangle r = new java.awt.Rectangle(left, top, child_d.width, child_d.height);
			child.setBounds(r);
		}

		public java.awt.Dimension minimumLayoutSize(Container parent) {
			java.awt.Component child = getChild(parent);
			if (child == null) return new java.awt.Dimension(0, 0);
			return child.getMinimumSize();
		}
		
		/**
		 * Only the first child is laid out or measured; any later children get no bounds from this
		 * layout.
		 */
		private java.awt.Component getChild(Container parent) {
			java.awt.Component[] components = parent.getComponents();
			if (components == null || components.length < 1) return null;
			return components[0];
		}

		public java.awt.Dimension preferredLayoutSize(Container parent) {
			java.awt.Component child = getChild(parent);
			if (child == null) return new java.awt.Dimension(0, 0);
			return child.getPreferredSize();
		}
		public void removeLayoutComponent(java.awt.Component comp) {}	
	}
	
}
