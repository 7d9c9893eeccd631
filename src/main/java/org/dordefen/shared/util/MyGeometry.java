package org.dordefen.shared.util;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
  * This class provides a number of utility methods for various calculations
  * involving objects from the java.awt.geom package.
  */
public class MyGeometry
{
	/**
	 * Scales src uniformly so it covers target completely, keeping aspect ratio, by taking the
	 * larger of the two ratios. Example: src 100x50 into target 200x200 gives ratios 2 and 4, so 4
	 * is used and the result is 400x200.
	 */
	public static Rectangle scaleToFill(Rectangle src, Rectangle target)
	{
		float width_ratio = (float) target.width / src.width;
		float height_ratio = (float) target.height / src.height;

		float useRatio = (width_ratio > height_ratio ? width_ratio : height_ratio);

		Rectangle result = new Rectangle((int) ((double) src.width * useRatio), (int) ((double) src.height * useRatio));
		// Centers the oversized result on target. Since result is at least as large as target, it
		// extends past target on one axis, so the overflow is split evenly between both sides.
		result.setLocation(target.x - (result.width - target.width) / 2, target.y - (result.height - target.height) / 2);
		return result;
	}

	/**
	 * Same cover scaling as the Rectangle version, but only sizes are returned. A zero src width
	 * or height makes the ratio infinite or NaN.
	 */
	public static Dimension scaleToFill(Dimension src, Dimension target)
	{
		float width_ratio = (float) target.width / src.width;
		float height_ratio = (float) target.height / src.height;

		float useRatio = (width_ratio > height_ratio ? width_ratio : height_ratio);

		return new Dimension((int) ((double) src.width * useRatio), (int) ((double) src.height * useRatio));
	}
	public static Dimension scaleToFill(Dimension src, Rectangle target)
	{
		return scaleToFill(src, target.getSize());
	}

	/**
	  * Scales input (src) rectangle according to limits provided, with the crop flag off.
	  */
	public final static Dimension scaleToFit(Dimension src, Dimension limits)
	{
		return (scaleToFit(src, limits, false));
	}
	/**
	  * Scales input (src) rectangle according to limits provided. It is under prove as
	  * to whether or not it is maximizing the result rectangle area
	  */
	public final static Dimension scaleToFit(Dimension src, Dimension limits, boolean crop)
	{
		return (scaleToFit(src, new Rectangle(limits), crop).getSize());
	}

	/**
	  * Scales input (src) rectangle according to limits provided. It is under prove as
	  * to whether or not it is maximizing the result rectangle area.
	  */
	public final static Rectangle scaleToFit(Dimension src, Rectangle limits, boolean crop)
	{
		return (scaleToFit(src, limits, crop, false));
	}

	/**
	  * Same as doing scaleToFit(src, limits, false, true) -- meaning crop flag off, scale down only. This
	  * method keeps small images from getting bigger.
	  */
	public final static Rectangle scaleDownToFit(Dimension src, Rectangle limits)
	{
		return (scaleToFit(src, limits, false, true));
	}

	/**
	  * Scales input (src) rectangle according to limits provided. It is has not been verified
	  * to maximize result rectangle area.
	  */
	public final static Rectangle scaleToFit(Dimension	src, Rectangle limits, boolean crop, boolean scale_down_only)
	{
		Rectangle result = limits;
		double
			width_ratio, height_ratio;
		Dimension output_size;
		int x, y;

		if ((limits != null) && (src != null))
		{
			// If the sizes already match, limits itself is returned, not a copy, so callers share
			// the same object.
			if ((limits.width != src.width) || (limits.height != src.height)) // not equal
			{
				// These ratios compare src to limits, which is the inverse of scaleToFill. A ratio
				// below 1 means src is smaller than limits on that axis.
				width_ratio = (double)src.width / (double)limits.width;
				height_ratio = (double)src.height / (double)limits.height;

				// Without crop, the width is pinned to limits when width_ratio is greater than
				// height_ratio. Crop flips this choice, so the other axis overflows instead of
				// leaving a gap.
				if ((width_ratio > height_ratio) ^ crop)
				{
					// With scale_down_only, a src narrower than limits keeps its size. Without crop,
					// this branch then also means it fits the height.
					if (scale_down_only && (width_ratio < 1))
						output_size = new Dimension(src);
					else
					{
						// Example: src 200x100 into limits width 50 gives height round(100*50/200)
						// = 25. The int product can overflow for very large sizes.
						x = (int) Math.round((double)(src.height * limits.width) / (double) src.width);
						output_size = new Dimension(limits.width, x);
					}
				}
				else
				{
					if (scale_down_only && (height_ratio < 1))
						output_size = new Dimension(src);
					else
					{
						y = (int) Math.round((double)(src.width * limits.height) / (double) src.height);
						output_size = new Dimension(y, limits.height);
					}
				}

				result = new Rectangle(limits.x + (limits.width - output_size.width) /2 ,
					limits.y + (limits.height - output_size.height) / 2,
					output_size.width,
					output_size.height);
			}
		}
		else
			result = null;
	return result;
	}

	public final static Rectangle centerOn(Dimension src, Rectangle dst)
	{
		return centerOn(new Rectangle(src), dst);
	}

	public final static Rectangle centerOn(Rectangle src, Rectangle dst)
	{
		int
			old_center_x = dst.x + dst.width / 2,
			old_center_y = dst.y + dst.height / 2;
		return (new Rectangle(old_center_x - src.width / 2, old_center_y - src.height / 2, src.width, src.height));
	}

	public final static Rectangle fit(Dimension src, Rectangle limits, boolean crop)
	{
		return (fitInsideRect(src, limits, (crop == false)));
	}

	/**
	 * The crop flag has the opposite sense to scaleToFit's crop. Because fit passes !crop,
	 * fit(crop) behaves like scaleToFit(crop) without scale_down_only.
	 */
	public final static Rectangle fitInsideRect(Dimension	src, Rectangle limits, boolean crop)
	{
		Rectangle result = limits;
		double
			width_ratio, height_ratio;
		Dimension output_size;
		int x, y;

		if ((limits != null) && (src != null))
		{
			if ((limits.width != src.width) || (limits.height != src.height)) // not equal
			{
				width_ratio = (double)src.width / (double)limits.width;
				height_ratio = (double)src.height / (double)limits.height;

				if (!(width_ratio > height_ratio) ^ crop)
				{
					x = (int) Math.round((double)(src.height * limits.width) / (double) src.width);
					output_size = new Dimension(limits.width, x);
				}
				else
				{
					y = (int) Math.round((double)(src.width * limits.height) / (double) src.height);
					output_size = new Dimension(y, limits.height);
				}

				result = new Rectangle(limits.x + (limits.width - output_size.width) /2 ,
					limits.y + (limits.height - output_size.height) / 2,
					output_size.width,
					output_size.height);
			}
		}
		else
			result = null;
	return result;
	}

	/* RADIAN METHODS */

	public static int Radian2Degree(double radian) {
		// The cast truncates toward zero before wrapping, so 3.2 degrees gives 3 and -0.5 degrees
		// gives 0. Negative values wrap into 0..359.
		int result = (int) (radian * 360 / (Math.PI*2));
		result = result % 360;
		if (result < 0)
			result = result + 360;
		return result;
		}

	public static double Degree2Radian(int degree) {
		// Negative degrees stay negative here, since Java's % keeps the sign. Unlike
		// Radian2Degree, the result is not normalized.
		return ((degree % 360) * (Math.PI*2)) / 360;
		}

	}
