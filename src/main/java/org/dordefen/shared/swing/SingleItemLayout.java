/*
 * Lays out only a container's first child at its preferred size, aligned by the SwingConstants
 * values given to the constructor. Minimum and preferred sizes are the first child's, or 0x0 with
 * no children.
 */
package org.dordefen.shared.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

public class SingleItemLayout implements LayoutManager, SwingConstants
{
	private final int h_align;
	private final int v_align;

	public SingleItemLayout(int horizontal_alignment, int vertical_alignment)
	{ h_align = horizontal_alignment; v_align = vertical_alignment; }

	public SingleItemLayout(int horizontal_alignment)
	{ this(horizontal_alignment, CENTER); }

	public SingleItemLayout()
	{ this(CENTER, CENTER); }

	public void addLayoutComponent(String name, Component comp)
	{ }

	public void layoutContainer(Container parent)
	{
		Component child = getChild(parent);
		if (child == null) return;
		Dimension parent_d = parent.getSize();
		Dimension child_d  = child.getPreferredSize();
		int left = 0, top = 0;
		// Any value other than LEFT or RIGHT centres the child; a 40-wide child set to RIGHT in a
		// 100-wide parent gets left 60, and a child wider than the parent overhangs both sides
		// equally.
		if      (h_align == LEFT)  left = 0;
		else if (h_align == RIGHT) left = parent_d.width - child_d.width;
		else                       left = (parent_d.width - child_d.width) / 2;
		if      (v_align == TOP)    top = 0;
		else if (v_align == BOTTOM) top = parent_d.height - child_d.height;
		else                        top = (parent_d.height - child_d.height) / 2;

		Rectangle r = new Rectangle(left, top, child_d.width, child_d.height);
		child.setBounds(r);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		Component child = getChild(parent);
		if (child == null) return new Dimension(0, 0);
		else return child.getMinimumSize();
	}

	private Component getChild(Container parent)
	{
		Component[] components = parent.getComponents();
		if (components == null || components.length < 1) return null;
		return components[0];
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		Component child = getChild(parent);
		if (child == null) return new Dimension(0, 0);
		else return child.getPreferredSize();
	}

	public void removeLayoutComponent(Component comp)
	{ }
}
