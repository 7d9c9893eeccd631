/*
 * Lays out child components on a grid of cells with no layout manager. add puts each component at
 * the current column and row and then moves on, starting a new row after `columns` cells unless
 * columns is zero. addByLocationWithWidthAndHeight puts a component at a given cell instead. The
 * cell of each component is kept in a table keyed by its hash code as a string. doLayout reads
 * those cells back, takes each column's and row's minimum, preferred and maximum sizes from its
 * children, fits them to the panel's current size with resolve, and then sets each child's bounds.
 */
package org.dordefen.shared.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** Swing panel for listing objects, filling in rows as necessary.
 Keeps track of component sizes. */
public class MyListJPanel2 extends JPanel implements ListJPanel
{
	/**
	 * Number of cells per row before add starts a new row; zero means add never wraps on its own.
	 */
	private final int columns;
	public MyListJPanel2(int columns)
	{ this.columns = columns;
		setLayout(null);
	}
	private int row = 0;
	private int column = 0;
	/**
	 * Maps the string form of a child's hashCode to its Point(column, row); doLayout needs an
	 * entry for every child it finds.
	 */
	private Hashtable hash = new Hashtable();

	public Component add(Component c)
	{ hash.put(c.hashCode() + "", new Point(column, row));
		super.add(c);
		column++;
		if (column >= columns && columns != 0) newRow();
		return c;
	}

	private Insets insets = new Insets(0,0,0,0);
	public void setInsets(int i)
	{ insets = new Insets(i,i,i,i); }

	public Component addByLocationWithWidthAndHeight(Component c, int x, int y, int w, int h)
	{ hash.put(c.hashCode() + "", new Point(x, y));
		super.add(c);
		return c;
	}

	public void newRow()
	{ column = 0; row++; }
	/**
	 * The one-space label gives the middle row a height, because rows with no component get zero
	 * height in doLayout.
	 */
	public void newDoubleRow()
	{ newRow(); add(new JLabel(" ")); newRow(); }

	public void removeAll()
	{ row = 0; column = 0;
		super.removeAll();
	}

	public JPanel getComponent()
	{ return this; }

	/**
	 * Sizes are held as long so that sums over many columns or rows do not overflow int while
	 * resolve adds them.
	 */
	private class LongRange
	{
		public long min  = 0;
		public long pref = 0;
		public long max  = 0;
		public long actual  = 0;
	}

	/**
	 * One column or row: its start offset and its size along one axis, in pixels.
	 */
	private class Length
	{
		public final int location;
		public final int size;
		public Length(int location, int size) { this.location = location; this.size = size; }
	}

	private void max(Dimension d, Dimension other)
	{ if (d.width < other.width) d.width = other.width;
		if (d.height < other.height) d.height = other.height;
	}

	private class Resolution
	{
		public final Length[] lengths;
		public final LongRange sums;
		public Resolution(Length[] lengths, LongRange sums) { this.lengths = lengths; this.sums = sums; }
	}

	/**
	 @param actual is the space available
	 @param units is the size range for each element
	 @return the units.length elements 'resolved' to Length,
	 with the total min, pref and max sizes of the elements
	 */
	private Resolution resolve(long actual, LongRange[] units)
	{
		final int number = units.length;
		LongRange sums = new LongRange();
		Length[] result = new Length[number];
		for (int i = 0; i < number; i++)
		{ sums.min += units[i].min;
			sums.pref += units[i].pref;
			sums.max += units[i].max;
		}
		// Too little space: each element gets its minimum, packed from offset 0, so the total can
		// exceed actual.
		if (actual <= sums.min)
		{ int sum = 0;
			for (int i = 0; i < number; i++) { result[i] = new Length(sum, (int) units[i].min); sum += units[i].min; }
			return new Resolution(result, sums);
		}
		// Between the minimum and preferred totals: start every element at its minimum and share
		// out the remaining space in rounds until it is used up.
		if (actual <= sums.pref)
		{ long excess_demand = sums.pref - sums.min;
			long excess_supply = actual - sums.min;
			long[] balanced = new long[number];
			for (int i = 0; i < number; i++) balanced[i] = units[i].min;
			while (excess_supply > 0)
			{ long allocation = excess_supply / number;
				// A floor of 1 keeps the loop moving when the supply left is smaller than the
				// number of elements.
				if (allocation == 0) allocation = 1;
				for (int i = 0; i < number && excess_supply > 0; i++)
					if (balanced[i] + allocation <= units[i].pref)
					{ balanced[i] += allocation;
						excess_supply -= allocation;
					}
					else
					{ excess_supply -= (units[i].pref - balanced[i]);
						balanced[i] = units[i].pref;
					}
			}
			int sum = 0;
			for (int i = 0; i < number; i++)
			{ int width = (int) balanced[i];
				result[i] = new Length(sum, width);
				sum += width;
			}
			return new Resolution(result, sums);
		}
		{
			// More than the preferred total: each element gets its preferred size and the block is
			// centred; for prefs 20,30 in 80 the start is 15, giving (15,20) and (35,30). Maximum
			// sizes are only summed here.
			long excess = actual - sums.pref;
			int sum = (int) (excess / 2);
			for (int i = 0; i < number; i++)
			{ result[i] = new Length(sum, (int) units[i].pref);
				sum += units[i].pref;
			}
			return new Resolution(result, sums);
		}
	}

	public void doLayout()
	{
		Component[] components = getComponents();
		// With no children there is nothing to place, and the last-element lookups further down
		// would fail on empty arrays.
		if (components.length == 0) return;

		Point[] coords = new Point[components.length];
		int min_x = Integer.MAX_VALUE,
		max_x = Integer.MIN_VALUE,
		min_y = Integer.MAX_VALUE,
		max_y = Integer.MIN_VALUE;

		// Each child lays itself out first, then its cell is looked up and the bounding box of the
		// cells in use is widened to include it.
		for (int i = 0; i < components.length; i++)
		{ components[i].doLayout();
			coords[i] = (Point) hash.get(components[i].hashCode() + "");
			if (coords[i].x < min_x) min_x = coords[i].x;
			if (coords[i].x > max_x) max_x = coords[i].x;
			if (coords[i].y < min_y) min_y = coords[i].y;
			if (coords[i].y > max_y) max_y = coords[i].y;
		}

		// The grid spans from the smallest to the largest cell used, so unused cells in between
		// become empty columns or rows; cells at x 2 and 5 give a width of 4.
		int width = max_x - min_x + 1;
		int height = max_y - min_y + 1;
		Component[][] grid = new Component[width][height];
		for (int i = 0; i < components.length; i++)
			grid[coords[i].x - min_x][coords[i].y - min_y] = components[i];

		LongRange[] column_widths = new LongRange[width];
		LongRange[] row_heights = new LongRange[height];

		for (int i = 0; i < width; i++) column_widths[i] = new LongRange();
		for (int j = 0; j < height; j++) row_heights[j] = new LongRange();

		// A column's range is the largest of its children's widths, and a row's range the largest
		// of its children's heights; empty columns and rows stay at zero.
		for (int i = 0; i < width; i++)
			for (int j = 0; j < height; j++)
			{
				Component c = grid[i][j];
				if (c != null)
				{
					column_widths[i].min = Math.max(column_widths[i].min, c.getMinimumSize().width);
					column_widths[i].pref = Math.max(column_widths[i].pref, c.getPreferredSize().width);
					column_widths[i].max = Math.max(column_widths[i].max, c.getMaximumSize().width);

					row_heights[j].min = Math.max(row_heights[j].min, c.getMinimumSize().height);
					row_heights[j].pref = Math.max(row_heights[j].pref, c.getPreferredSize().height);
					row_heights[j].max = Math.max(row_heights[j].max, c.getMaximumSize().height);
				}
			}

		Dimension d = getSize();
		Resolution widths_resolution = resolve(d.width, column_widths);
		Resolution heights_resolution = resolve(d.height, row_heights);

		// The panel reports the column and row totals as its own sizes, so an enclosing layout can
		// size it.
		setPreferredSize(new Dimension((int) widths_resolution.sums.pref, (int) heights_resolution.sums.pref));
		setMinimumSize(new Dimension((int) widths_resolution.sums.min, (int) heights_resolution.sums.min));
		setMaximumSize(new Dimension((int) widths_resolution.sums.max, (int) heights_resolution.sums.max));
		Length[] widths = widths_resolution.lengths;
		Length[] heights = heights_resolution.lengths;

		int total_width = widths[widths.length - 1].location + widths[widths.length - 1].size;
		int total_height = heights[heights.length - 1].location + heights[heights.length - 1].size;

		// If the resolved content is larger than the panel, the panel grows and revalidates so its
		// container can react to the new size.
		if (total_width > d.width || total_height > d.height)
		{ setSize(Math.max(total_width, d.width), Math.max(total_height, d.height));
			revalidate();
		}

		// Every child fills its whole cell, whatever its own preferred size.
		for (int i = 0; i < components.length; i++)
		{ components[i].setSize(widths[coords[i].x - min_x].size, heights[coords[i].y - min_y].size);
			components[i].setLocation(widths[coords[i].x - min_x].location, heights[coords[i].y - min_y].location);
		}
	}
}
