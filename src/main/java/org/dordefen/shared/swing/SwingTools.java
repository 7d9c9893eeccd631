package org.dordefen.shared.swing;

import java.awt.Rectangle;
import java.awt.Window;

import org.dordefen.shared.util.MyGeometry;

/**
 * Static placement of windows on their parent or on the screen they belong to.
 */
public abstract class SwingTools
	{
	private static Rectangle getScreen(Window window)
		{
		// The full bounds of the window's screen; taskbars and other screen insets are not
		// subtracted.
		return window.getGraphicsConfiguration().getBounds();
		}

	public static void centerOnParent(Window window, Window parent)
		{
		// The window may end up partly off the screen; verifyLocation can move it back.
		window.setLocation(MyGeometry.centerOn(window.getSize(), parent.getBounds()).getLocation());
		}

	/**
	 * Keeps inset pixels free at every screen edge; a window larger than that area is shrunk to it.
	 */
	public static void centerOnScreen(Window window, int inset)
		{
		Rectangle area = getScreen(window);
		// Shrinks every side by inset, e.g. 1920x1080 at (0,0) with inset 50 gives 1820x980 at
		// (50,50).
		area.grow(-inset, -inset);
		// Resized before centering, because centerOn uses the size.
		window.setSize(Math.min(window.getWidth(), area.width), Math.min(window.getHeight(), area.height));
		window.setLocation(MyGeometry.centerOn(window.getSize(), area).getLocation());
		}

	/**
	 * Moves the window so it lies wholly on its screen; one larger than the screen keeps its top
	 * left corner on it.
	 */
	public static void verifyLocation(Window window)
		{
		Rectangle screen = getScreen(window);
		// max is applied last, so a window wider than the screen gets x = screen.x.
		int x = Math.max(screen.x, Math.min(window.getX(), screen.x + screen.width - window.getWidth()));
		int y = Math.max(screen.y, Math.min(window.getY(), screen.y + screen.height - window.getHeight()));
		window.setLocation(x, y);
		}
	}
