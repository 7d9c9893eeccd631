/*
 * Checks MyGeometry and MyGeometry2 against hand-worked rectangles. Fill scales a source until it
 * covers the target, fit scales it until it sits inside, and both centre the result on the target,
 * so a change in rounding or centring shows up as one changed coordinate.
 */
package org.dordefen.shared.util;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import org.junit.Test;

public class MyGeometryTest
{
	@Test
	public void scaleToFillCoversAndCentres()
	{
		// 100x50 into 200x200 takes the larger factor, 4, giving 400x200, centred at x =
		// (200-400)/2 = -100.
		assertEquals(new Rectangle(-100, 0, 400, 200), MyGeometry.scaleToFill(new Rectangle(100, 50), new Rectangle(0, 0, 200, 200)));
		assertEquals(new Dimension(400, 200), MyGeometry.scaleToFill(new Dimension(100, 50), new Dimension(200, 200)));
	}

	@Test
	public void scaleToFitKeepsInsideUnlessCropping()
	{
		Rectangle limits = new Rectangle(0, 0, 50, 50);
		// The factor min(50/200, 50/100) = 0.25 gives 50x25, and y = (50-25)/2 = 12.5 is expected
		// as 12; cropping takes the larger factor 0.5 and overflows to x = -25.
		assertEquals(new Rectangle(0, 12, 50, 25), MyGeometry.scaleToFit(new Dimension(200, 100), limits, false));
		assertEquals(new Rectangle(-25, 0, 100, 50), MyGeometry.scaleToFit(new Dimension(200, 100), limits, true));
		assertEquals(new Dimension(25, 50), MyGeometry.scaleToFit(new Dimension(100, 200), new Dimension(50, 50)));
		assertEquals(new Rectangle(0, 15, 50, 20), MyGeometry.scaleDownToFit(new Dimension(100, 40), limits));
		// A source already smaller than the limits keeps its 20x10 size and is only centred.
		assertEquals(new Rectangle(15, 20, 20, 10), MyGeometry.scaleDownToFit(new Dimension(20, 10), limits));
		assertEquals(limits, MyGeometry.scaleToFit(new Dimension(50, 50), limits, false));
		assertEquals(MyGeometry.scaleToFit(new Dimension(200, 100), limits, true), MyGeometry.fit(new Dimension(200, 100), limits, true));
		assertEquals(null, MyGeometry.scaleToFit(null, limits, false));
	}

	@Test
	public void centreAndRadians()
	{
		assertEquals(new Rectangle(40, 45, 20, 10), MyGeometry.centerOn(new Dimension(20, 10), new Rectangle(0, 0, 100, 100)));
		assertEquals(180, MyGeometry.Radian2Degree(Math.PI));
		// -PI/2 is expected as 270 rather than -90, and 450 degrees as PI/2, so both conversions
		// wrap into one turn.
		assertEquals(270, MyGeometry.Radian2Degree(-Math.PI / 2));
		assertEquals(Math.PI / 2, MyGeometry.Degree2Radian(450), 1e-9);
	}

	@Test
	public void geometry2FitFillAndRectToRect()
	{
		MyGeometry2 g = new MyGeometry2();
		Rectangle limits = new Rectangle(0, 0, 50, 50);
		// MyGeometry2 expects y = 13 where MyGeometry expects 12 for the same input, so the two
		// classes round the half pixel differently.
		assertEquals(new Rectangle(0, 13, 50, 25), g.scaleToFit(new Dimension(200, 100), limits));
		assertEquals(new Rectangle(15, 20, 20, 10), g.scaleDownToFit(new Dimension(20, 10), new Dimension(50, 50)));
		assertEquals(new Rectangle(0, 13, 50, 25), g.scaleDownToFit(new Dimension(200, 100), limits));
		assertEquals(new Rectangle(-25, 0, 100, 50), g.fill(new Dimension(200, 100), limits));
		// Each axis is scaled by its own ratio, x by 200/100 = 2 and y by 400/100 = 4, and then
		// shifted by the target origin: y = 20 + 10*4 = 60.
		assertEquals(new Rectangle(20, 60, 20, 40), g.scaleFromRectToRect(new Rectangle(10, 10, 10, 10), new Rectangle(0, 0, 100, 100), new Rectangle(0, 20, 200, 400)));
		assertEquals(new Point(120, 240), g.scaleFromRectToRect(new Point(50, 50), new Rectangle(0, 0, 100, 100), new Rectangle(20, 40, 200, 400)));
	}
}
