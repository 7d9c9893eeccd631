package org.dordefen.shared.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * A GridLayout whose rows and columns are not all the same size: each row is as tall, and each
 * column as wide, as its largest preferred cell. Extra space in the parent is left empty.
 */
public class GridLayout2 extends GridLayout
	{
	public static final long serialVersionUID = 1L;

	public GridLayout2(int rows, int cols, int hgap, int vgap)
		{
		super(rows, cols, hgap, vgap);
		}

	/**
	 * @return the column widths followed by the row heights, filled row by row as GridLayout does.
	 */
	private int[][] getSizes(Container parent)
		{
		int count = parent.getComponentCount();
		int rows = getRows();
		int cols = getColumns();
		// As in GridLayout, a nonzero rows wins and the other count comes from ceiling division,
		// e.g. 7 components in 3 rows give (7+2)/3 = 3 columns.
		if (rows > 0)
			cols = (count + rows - 1) / rows;
		else
			rows = (count + cols - 1) / cols;
		int[] widths = new int[cols];
		int[] heights = new int[rows];
		for (int i = 0; i < count; i++)
			{
			Dimension d = parent.getComponent(i).getPreferredSize();
			// i % cols is the column and i / cols the row, so cells fill row by row.
			widths[i % cols] = Math.max(widths[i % cols], d.width);
			heights[i / cols] = Math.max(heights[i / cols], d.height);
			}
		return new int[][] { widths, heights };
		}

	public Dimension preferredLayoutSize(Container parent)
		{
		// Holds the AWT tree lock so the components cannot change while they are measured.
		synchronized (parent.getTreeLock())
			{
			int[][] sizes = getSizes(parent);
			Insets insets = parent.getInsets();
			// n columns have n-1 gaps; Math.max keeps an empty grid from giving a negative gap.
			int width = insets.left + insets.right + Math.max(0, sizes[0].length - 1) * getHgap();
			int height = insets.top + insets.bottom + Math.max(0, sizes[1].length - 1) * getVgap();
			for (int i = 0; i < sizes[0].length; i++)
				width += sizes[0][i];
			for (int i = 0; i < sizes[1].length; i++)
				height += sizes[1][i];
			return new Dimension(width, height);
			}
		}

	public Dimension minimumLayoutSize(Container parent)
		{
		// The minimum is the preferred size, so no row or column is reported as able to shrink.
		return preferredLayoutSize(parent);
		}

	public void layoutContainer(Container parent)
		{
		synchronized (parent.getTreeLock())
			{
			int[][] sizes = getSizes(parent);
			int[] widths = sizes[0];
			int[] heights = sizes[1];
			Insets insets = parent.getInsets();
			int y = insets.top;
			for (int row = 0; row < heights.length; row++)
				{
				int x = insets.left;
				for (int col = 0; col < widths.length; col++)
					{
					int i = row * widths.length + col;
					// The last row may be partly filled. Empty cells are skipped but still advance
					// x.
					if (i < parent.getComponentCount())
						parent.getComponent(i).setBounds(x, y, widths[col], heights[row]);
					x += widths[col] + getHgap();
					}
				y += heights[row] + getVgap();
				}
			}
		}
	}
