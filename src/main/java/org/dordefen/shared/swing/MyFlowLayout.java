/*
 * Lays out all of a container's children in a single row at their preferred sizes, with fixed
 * spacing and padding. One routine, doLayout, both measures and places them. The size queries call
 * it without applying, and layoutContainer calls it with apply set, so minimum and preferred sizes
 * are always equal.
 */
package org.dordefen.shared.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.SwingConstants;

public class MyFlowLayout
	implements LayoutManager, SwingConstants
	{
	private final int alignment;
	private final int h_spacing;
	private final int h_padding;
	private final int v_padding;
		
	public MyFlowLayout(int alignment, int h_spacing, int h_padding, int v_padding)
		{
		this.alignment = alignment;
		this.h_spacing = h_spacing;
		this.h_padding = h_padding;
		this.v_padding = v_padding;
		}

	public MyFlowLayout(int alignment, int h_spacing)
		{
		this.alignment = alignment;
		this.h_spacing = h_spacing;
		this.h_padding = 0;
		this.v_padding = 0;
		}

	public MyFlowLayout(int alignment)
		{
		this.alignment = alignment;
		this.h_spacing = 0;
		this.h_padding = 0;
		this.v_padding = 0;
		}

	/**
	 * Nothing is recorded here because every pass reads the children straight from the parent.
	 */
	public void addLayoutComponent(String name, Component comp)
		{
		}

	public void removeLayoutComponent(Component comp)
		{
		}

	public Dimension preferredLayoutSize(Container parent)
		{
		return doLayout(parent, false);
		}

	public Dimension minimumLayoutSize(Container parent)
		{
		return doLayout(parent, false);
		}

	public void layoutContainer(Container parent)
		{
		doLayout(parent, true);
		}

	private Dimension doLayout(Container parent, boolean apply)
		{
		Component[] components = parent.getComponents();

		int max_y = 0;
		int x = 0;

		for (int i = 0; i<components.length; i++)
			{
			Component component = components[i];

			Dimension d = component.getPreferredSize();
			if(d == null)
				d = component.getMinimumSize();
			max_y = Math.max(max_y, d.height);
			
			if(i > 0)
				x += h_spacing;
			
			x += d.width;

			}

		// For example, widths 30, 40 and 50 with spacing 5, padding 2 and no insets give
		// 30+5+40+5+50+4 = 134.
		x += 2*h_padding;

		int layout_x = x;
		int layout_y = max_y + 2*v_padding;
		
		Insets insets = parent.getInsets();
		layout_x += insets.left + insets.right;
		layout_y += insets.top + insets.bottom;
		Dimension layout_d = new Dimension(layout_x, layout_y);
		if(!apply)
			return layout_d;
		
		Dimension parent_d = parent.getSize();

		
		// Children never shrink: when the parent is narrower than the layout, extra_x is 0 and the
		// row runs past the right edge.
		int extra_x = Math.max(0, parent_d.width - layout_d.width);
	
		x = 0;
		// In a parent 200 wide, the 134-wide row has 66 spare pixels, so CENTER starts at 33
		// before the padding is added. Any alignment other than LEFT, RIGHT or CENTER leaves x at
		// 0, the same as LEFT.
		switch(alignment)
			{
			case LEFT:
				x = 0;
				break;
			case RIGHT:
				x = extra_x;
				break;
			case CENTER:
				x = extra_x/2;
				break;
			}
		
		x += h_padding + insets.left;
		
		for (int i = 0; i < components.length; i++)
			{
			Component component = components[i];
			Dimension d = component.getPreferredSize();
			if(d == null)
				d = component.getMinimumSize();
	
			if(i > 0)
				x += h_spacing;

			// Each child is centered within the computed layout height less the insets, not the
			// parent's actual height, and is placed inside the parent insets.
			int extra_y = Math.max(0, layout_d.height - insets.top - insets.bottom - d.height);
			Rectangle r = new Rectangle(x, insets.top + extra_y/2, d.width, d.height);
			component.setBounds(r);
			
			x += d.width;

			}
		
		return layout_d;
		}

	}
