/*
 * Wraps one child in a transparent BorderLayout panel and clamps the panel's minimum, preferred
 * and maximum sizes to optional bounds. Each size query takes the normal result and passes it
 * through fix. The static factories set only the bounds they need and pass -1 for the rest.
 */
package org.dordefen.shared.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class JSizeRestraint extends JPanel
	{
	public static final long serialVersionUID = 1L;

    // a negative value means no restraint
    private final int min_width;
    private final int min_height;
    private final int max_width;
    private final int max_height;
	
	private JSizeRestraint(
		JComponent child,
		int min_width,
		int min_height,
		int max_width,
		int max_height
		)
		{
		super();
		setLayout(new BorderLayout());
		add("Center", child);

		setOpaque(false);
		
		this.min_width = min_width;
		this.min_height = min_height;
		this.max_width = max_width;
		this.max_height = max_height;
		
		}
    
	public Dimension getMaximumSize()
		{
		return fix(super.getMaximumSize());
		}

    public Dimension getSize()
    	{
		return super.getSize();
    	}
    
	public Dimension getMinimumSize()
		{
		return fix(super.getMinimumSize());
		}

	public Dimension getPreferredSize()
		{
		return fix(super.getPreferredSize());
		}

	/**
	 * Lower bounds are applied before upper ones, so when both are set the maximum wins. For
	 * example, getFixedHeight(child, 30) turns a preferred 50x80 into 50x30 and a 50x10 into
	 * 50x30.
	 */
	private Dimension fix(Dimension d)
		{
		if (d == null)
			return null;
		
		int width = d.width;
		int height = d.height;
		if(min_width >= 0)
			{
			width = Math.max(min_width, width);
			}
		if(min_height >= 0)
			{
			height = Math.max(min_height, height);
			}
		
		if(max_width >= 0)
			{
			width = Math.min(max_width, width);
			}
		if(max_height >= 0)
			{
			height = Math.min(max_height, height);
			}

		return new Dimension(width, height);
		}

    
    // STATIC FACTORY METHODS:

	public static final JComponent getMinimumWidth(JComponent child, int min_width)
		{
		// A minimum width of 100 turns a 40x20 size into 100x20 and leaves 150x20 unchanged.
		return new JSizeRestraint(
				child,
				min_width,
				-1,
				-1,
				-1);
		}
	
	/** restricts the maximum height */
	public static final JComponent getMaximumHeight(JComponent child, int max_height)
		{
		return new JSizeRestraint(
				child,
				-1,
				-1,
				-1,
				max_height);
		}
	

	/** fixes the height */
	public static final JComponent getFixedHeight(JComponent child, int height)
		{
		return new JSizeRestraint(
				child,
				-1,
				height,
				-1,
				height);
		}
    
  }
