package org.dordefen.shared.util;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
  * This class provides a number of utility methods for various calculations
  * involving objects from the java.awt.geom package.
  *
  */
public class MyGeometry2
{
	/* 
		SCALE METHODS 
	*/

	public final Rectangle scaleToFit(Dimension src, Dimension limits)
	{
		return (fit(src, new Rectangle(limits), false, false));
	}
	public final Rectangle scaleToFit(Dimension src, Rectangle limits)
	{
		return (fit(src, limits, false, false));
	}
	public final Rectangle scaleDownToFit(Dimension src, Dimension limits)
	{
		return (fit(src, new Rectangle(limits), false, true));
	}
	public final Rectangle scaleDownToFit(Dimension src, Rectangle limits)
	{
		return (fit(src, limits, false, true));
	}

	/**
	 * crop only matters when scale_down_only is set, and there true disables shrinking. When
	 * scale_down_only is false, src is always scaled to fit inside limits.
	 */
	private final Rectangle fit(Dimension	src, Rectangle limits, boolean crop, boolean scale_down_only)
	{
		Rectangle result;
		double
			width_ratio, height_ratio;
		Dimension d;

		if ((limits != null) && (src != null))
		{
			d = src;
			if (scale_down_only == false)
			{
				width_ratio = (double)src.width / (double)limits.width;
				height_ratio = (double)src.height / (double)limits.height;

				// Integer division truncates here, so the derived side can be up to one pixel
				// short, unlike the rounding used in MyGeometry.
				if (width_ratio > height_ratio)
					d = new Dimension(limits.width, limits.width * src.height / src.width);
				else
					d = new Dimension(limits.height * src.width / src.height, limits.height);
			}
			else if (((d.width > limits.width) || (d.height > limits.height)) && (crop == false))
			{
				width_ratio = (double)src.width / (double)limits.width;
				height_ratio = (double)src.height / (double)limits.height;

				if (width_ratio > height_ratio)
					d = new Dimension(limits.width, limits.width * src.height / src.width);
				else
					d = new Dimension(limits.height * src.width / src.height, limits.height);
			}
			result = centerOn(d, limits);
		}
		else
			result = null;
	return result;
	}

	/* 
		FILL METHODS
	*/

	public final Rectangle fill(Dimension	src, Rectangle limits)
	{
		// like fitting, but fill with src instead of focusing down to fit inside dst
		Rectangle result;
		double
			width_ratio, height_ratio;
		Dimension d;

		if ((limits != null) && (src != null))
		{
			d = src;
			width_ratio = (double)src.width / (double)limits.width;
			height_ratio = (double)src.height / (double)limits.height;

			// Choosing the smaller ratio pins that axis, so the other one overflows limits and the
			// result covers it.
			if (width_ratio < height_ratio)
				d = new Dimension(limits.width, limits.width * src.height / src.width);
			else
				d = new Dimension(limits.height * src.width / src.height, limits.height);
			result = centerOn(d, limits);
		}
		else
			result = null;
	return result;
	}

	public final Rectangle centerOn(Dimension src, Rectangle dst)
	{
		return centerOn(new Rectangle(src), dst);
	}

	public final Rectangle centerOn(Rectangle src, Rectangle dst)
	{
		int
			old_center_x = dst.x + dst.width / 2,
			old_center_y = dst.y + dst.height / 2;
		return(new Rectangle(old_center_x - src.width / 2, old_center_y - src.height / 2, src.width, src.height));
	}

	/*
		Assume rectangle is a source rectangle from within src, and you wish to scale it, as if the whole
		src rect is scaled to dst.  This operation gives you the rectangle which represents the corresponding area
		in the dst rect.  The function tries to be careful, so that input==src will give you dst.
	*/

	public final Rectangle scaleFromRectToRect(Rectangle input, Rectangle src, Dimension dst)
	{
		return (scaleFromRectToRect(input, src, new Rectangle(dst)));
	}

	public final Rectangle scaleFromRectToRect(Rectangle input, Dimension src, Rectangle dst)
	{
		return (scaleFromRectToRect(input, new Rectangle(src), dst));
	}

	public final Rectangle scaleFromRectToRect(Rectangle input, Dimension src, Dimension dst)
	{
		return (scaleFromRectToRect(input, new Rectangle(src), new Rectangle(dst)));
	}

	public final Rectangle scaleFromRectToRect(Rectangle input, Rectangle src, Rectangle dst)
	{
		int
			x, y, width, height;

		// An identical src and dst return a copy of input, so input==src yields exactly dst
		// without rounding loss.
		if ((dst.width == src.width) && (dst.height == src.height)
			&& (dst.x == src.x) && (dst.y == src.y))
			return (new Rectangle(input));
		x = input.x - src.x;
		y = input.y - src.y;
		width = input.width;
		height = input.height;
		if ((dst.width != src.width) || (dst.height != src.height)) // do stretching calculations
		{
			double 		
				width_ratio, height_ratio;

			width_ratio = (double)dst.width / (double)src.width;
			height_ratio = (double)dst.height / (double)src.height;
			// Truncation toward zero can shift the edges by up to one pixel, and width and height
			// are scaled separately, not derived from the edges.
			x = (int)(x * width_ratio);
			y =  (int)(y * height_ratio);

			width = (int) (width * width_ratio);
			height = (int) (height * height_ratio);
		}
		x += dst.x;
		y += dst.y;
	return(new Rectangle(x, y, width, height));
	}

	/**
	 *	Translate a point contained within rectangle src to a roughly corresponding
		point within rectangle dst
	*/
	public final Point scaleFromRectToRect(Point p, Rectangle src, Rectangle dst)
	{
		int
			x = p.x, y = p.y;
		
		x -= src.x; y -= src.y; // translate it to 0,0
		// A zero src width or height throws nothing: the double division gives infinity or NaN,
		// which the int cast turns into Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
		x = (int) ((double) x * dst.width / src.width); // stretch it out
		y = (int) ((double) y * dst.height / src.height); // stretch it out
		x += dst.x; y += dst.y; // translate it to final location
	return (new Point(x, y));
	}
}
