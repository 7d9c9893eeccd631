/*
 * Lays out panels built with the package's layout managers and wrappers at fixed sizes, then
 * checks each child's bounds against hand-worked numbers. It also checks that both list panel
 * classes place cells in rows and columns, that ColorSample paints its border and fill, and that
 * JHTMLLabel follows a link only when the link is clicked. box gives each child an exact preferred
 * size, panel gives each container an exact size, and click sends a synthetic mouse click.
 */
package org.dordefen.shared.swing;

import static org.dordefen.shared.swing.SwingTestSupport.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.junit.Test;

public class ComponentsTest
{
	/**
	 * The label has no text, so its preferred size is exactly the one set.
	 */
	private static JComponent box(int width, int height)
	{
		JLabel box = new JLabel();
		box.setPreferredSize(new Dimension(width, height));
		return box;
	}

	private static JPanel panel(java.awt.LayoutManager layout, int width, int height)
	{
		JPanel panel = new JPanel(layout);
		panel.setSize(width, height);
		return panel;
	}

	@Test
	public void layoutsPlaceChildrenWhereTheirRulesSay()
	{
		// Three 20-wide boxes with a gap of 5 give a preferred width of 20+5+20+5+20 = 70, and the
		// tallest box sets the height at 20. Centring in 100 puts a at x = (100−70)/2 = 15 and b
		// at 15+20+5 = 40, and the 10-high box a sits at y = (20−10)/2 = 5 in the 20-high row.
		JPanel flow = panel(new MyFlowLayout(SwingConstants.CENTER, 5), 100, 40);
		JComponent a = box(20, 10), b = box(20, 20);
		flow.add(a);
		flow.add(b);
		flow.add(box(20, 10));
		assertEquals(new Dimension(70, 20), flow.getPreferredSize());
		flow.doLayout();
		assertEquals(new Rectangle(15, 5, 20, 10), a.getBounds());
		assertEquals(new Rectangle(40, 0, 20, 20), b.getBounds());

		JPanel overlay = panel(new MyOverlayLayout(), 100, 50);
		JComponent corner = box(30, 20), centre = box(30, 20);
		// SOUTHEAST puts the box at (100−30, 50−20) = (70, 30), and a box added without a
		// constraint is centred at ((100−30)/2, (50−20)/2) = (35, 15).
		overlay.add(corner, MyOverlayLayout.SOUTHEAST);
		overlay.add(centre);
		overlay.doLayout();
		assertEquals(new Rectangle(70, 30, 30, 20), corner.getBounds());
		assertEquals(new Rectangle(35, 15, 30, 20), centre.getBounds());

		// Right and bottom alignment give the same corner position, (70, 30).
		JPanel single = panel(new SingleItemLayout(SwingConstants.RIGHT, SwingConstants.BOTTOM), 100, 50);
		JComponent only = box(30, 20);
		single.add(only);
		single.doLayout();
		assertEquals(new Rectangle(70, 30, 30, 20), only.getBounds());

		JComponent wrapped = box(30, 20);
		JComponent wrapper = MyJWrapper.wrap(wrapped, SwingConstants.LEFT, SwingConstants.TOP);
		wrapper.setSize(100, 50);
		wrapper.doLayout();
		assertEquals(new Rectangle(0, 0, 30, 20), wrapped.getBounds());

		// GridLayout2 keeps the header row at the header's height, not the large panel's.
		JComponent large = box(200, 150);
		// The width 202 is the panel's 200 plus a 1-pixel border on each side. The height adds the
		// header, a 5-pixel gap, the 150 and the 2 border pixels.
		JComponent framed = MyJWrapping.wrapWithBorderAndHeader(large, new EmptyBorder(1, 1, 1, 1), "Header");
		framed.setSize(framed.getPreferredSize());
		// doLayout lays out only one level of children, so layOut recurses through the nested
		// containers.
		layOut(framed);
		// The header height comes from a fresh label, so the expected numbers follow the current
		// font.
		int header = new JLabel("Header").getPreferredSize().height;
		assertEquals(new Rectangle(0, header + 5, 200, 150), large.getBounds());
		assertEquals(new Dimension(202, header + 5 + 150 + 2), framed.getSize());

		// The fixed height replaces the preferred height of 50 and also sets the minimum height;
		// the width of 50 is kept.
		JComponent restrained = JSizeRestraint.getFixedHeight(box(50, 50), 20);
		assertEquals(new Dimension(50, 20), restrained.getPreferredSize());
		assertEquals(20, restrained.getMinimumSize().height);
		// The minimum width raises the preferred width from 50 to 80 and leaves the height
		// unchanged.
		assertEquals(new Dimension(80, 50), JSizeRestraint.getMinimumWidth(box(50, 50), 80).getPreferredSize());
	}

	@Test
	public void listPanelsPlaceComponentsInRowsColumnsAndGivenCells()
	{
		// Both implementations go through the same checks, and the class name in each message
		// shows which one failed.
		ListJPanel[] panels = { new MyListJPanel(2), ListJPanelFactory.factoryMethod(2) };
		for (ListJPanel list : panels)
		{
			JComponent a = box(30, 20), b = box(40, 20), c = box(30, 20), d = box(40, 20);
			// Rows start at 1 here, so the grid must not be indexed from 0.
			list.newRow();
			list.add(a);
			list.add(b);
			list.add(c);
			// The assertions expect a and b side by side, c under a in a new row, and d in b's
			// column below c.
			list.addByLocationWithWidthAndHeight(d, 1, 3, 1, 1);
			JPanel panel = list.getComponent();
			panel.setSize(200, 200);
			panel.doLayout();
			String name = list.getClass().getSimpleName();
			assertEquals(name, a.getY(), b.getY());
			assertTrue(name, b.getX() > a.getX());
			assertEquals(name, a.getX(), c.getX());
			assertTrue(name, c.getY() > a.getY());
			assertEquals(name, b.getX(), d.getX());
			assertTrue(name, d.getY() > c.getY());
		}
	}

	@Test
	public void colorSamplePaintsItsColour()
	{
		ColorSample sample = new ColorSample();
		sample.setSize(20, 20);
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		sample.paint(image.getGraphics());
		// Before a colour is set, the centre pixel is fully transparent (0 in ARGB) and the left
		// edge is black; after setColor(red) the centre is red.
		assertEquals(0, image.getRGB(10, 10));
		assertEquals(Color.black.getRGB(), image.getRGB(0, 10));
		sample.setColor(Color.red);
		sample.paint(image.getGraphics());
		assertEquals(Color.red.getRGB(), image.getRGB(10, 10));
	}

	@Test
	public void htmlLabelFollowsTheClickedLink()
	{
		// The one-element array lets the anonymous subclass record the URL it is handed.
		String[] followed = { null };
		JHTMLLabel label = new JHTMLLabel("<html>plain text <a href=\"http://localhost/page\">link</a></html>")
		{
			// The override records the URL instead of running the base class's followLink.
			public void followLink(String url)
			{
				followed[0] = url;
			}
		};
		label.setSize(label.getPreferredSize());
		// x = 2 falls on the plain text, which must not follow anything, while width − 5 falls on
		// the link at the end of the line.
		click(label, 2);
		assertNull(followed[0]);
		click(label, label.getWidth() - 5);
		assertEquals("http://localhost/page", followed[0]);
	}

	private static void click(Component c, int x)
	{
		// The event has a click count of 1, is not a popup trigger, and lands halfway down the
		// component.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, c.getHeight() / 2, 1, false));
	}
}
