package org.dordefen.shared.perspective;

import java.awt.Color;
import java.util.Arrays;

/**
 * Depth per pixel of the D2Window it is made for. Nearer means a larger CVV z (z = 0 is the front
 * plane). Pixels outside the window are skipped.
 */
public class ZBuffer2 {

	int minX;
	int minY;
	int width;
	int height;
	/**
	 * Row-major: the pixel (x, y) is at (x-minX) + (y-minY)*width.
	 */
	double[] depth;

	public ZBuffer2(D2Window window) {
		minX = window.minX;
		minY = window.minY;
		width = window.width;
		height = window.height;
		depth = new double[width*height];
		// Negative infinity, so the first z written to any pixel passes query.
		Arrays.fill(depth, Double.NEGATIVE_INFINITY);
	}

	/**
	 * Draws the pixel and keeps z when z is nearer than the stored depth.
	 */
	public void writeZ(int x, int y, double z, int r, int g, int b, D2Window w) {
		if (query(x, y, z)) {
			force(x, y, z, r, g, b, w);
		}
	}

	public boolean query(int x, int y, double z) {
		// Strictly greater, so a fragment at the same depth does not overwrite: the first one
		// drawn wins ties.
		return inside(x, y) && z > depth[(x-minX) + (y-minY)*width];
	}

	/**
	 * Stores z and draws the pixel whatever the stored depth; colour components are clamped to
	 * 0..255.
	 */
	public void force(int x, int y, double z, int r, int g, int b, D2Window w) {
		// A pixel outside the window is neither stored nor drawn.
		if (inside(x, y)) {
			depth[(x-minX) + (y-minY)*width] = z;
			w.drawPixelToImage(x, y, new Color(clamp(r), clamp(g), clamp(b)));
		}
	}

	private boolean inside(int x, int y) {
		return x >= minX && x < minX+width && y >= minY && y < minY+height;
	}

	private static int clamp(int value) {
		// Color throws IllegalArgumentException outside 0..255, so e.g. 300 becomes 255 and -5
		// becomes 0.
		return Math.max(0, Math.min(255, value));
	}
}
