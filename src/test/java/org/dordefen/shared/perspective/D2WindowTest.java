/*
 * Checks D2Window's pixel buffer, in which window coordinates land row by row in pix as opaque
 * ARGB ints; that paint builds a displayable image from it and reset zeroes it; and that
 * drawLineToImage sets exactly the pixels of horizontal, vertical and diagonal lines, both ends
 * included.
 */
package org.dordefen.shared.perspective;

import static org.junit.Assert.assertEquals;

import java.applet.Applet;
import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.Test;

public class D2WindowTest {

  @Test
  public void pixelsResetAndPaint() {
    // Upper bounds are exclusive: x -2..1 and y -3..2 give 4 by 6 pixels, so (-2,-3) is index 0
    // and (1,2) is index 23.
    D2Window window = new D2Window(-2, -3, 2, 3);
    window.drawPixelToImage(-2, -3, new Color(0x12, 0x34, 0x56));
    window.drawPixelToImage(1, 2, Color.BLUE);
    assertEquals(0xFF123456, window.pix[0]);
    assertEquals(0xFF0000FF, window.pix[4 * 6 - 1]);

    // needs a display: run under xvfb-run
    window.paint(new Applet());
    // ImageIcon waits for the image to load, so its size can be read.
    ImageIcon icon = new ImageIcon(window.img);
    assertEquals(4, icon.getIconWidth());
    assertEquals(6, icon.getIconHeight());
    BufferedImage copy = new BufferedImage(4, 6, BufferedImage.TYPE_INT_ARGB);
    copy.getGraphics().drawImage(window.img, 0, 0, null);
    assertEquals(0xFF0000FF, copy.getRGB(3, 5));

    window.reset();
    for (int value : window.pix) {
      assertEquals(0, value);
    }
  }

  @Test
  public void drawLineSetsExactlyItsPixels() {
    D2Window window = new D2Window(0, 0, 10, 10);
    Color2 color = new Color2(1.0, 0.5, 0.2);
    window.drawLineToImage(1, 1, 5, 1, color);
    window.drawLineToImage(7, 6, 7, 2, color);
    window.drawLineToImage(0, 9, 3, 6, color);
    // Channels are scaled by 255 and truncated: 0.5 gives 127 (from 127.5), 0.2 gives 51.
    int expected = 0xFF000000 | (255 << 16) | (127 << 8) | 51;
    String line = "1,1 2,1 3,1 4,1 5,1 7,2 7,3 7,4 7,5 7,6 0,9 1,8 2,7 3,6";
    for (int y = 0; y < 10; y++) {
      for (int x = 0; x < 10; x++) {
        boolean on = (" " + line + " ").contains(" " + x + "," + y + " ");
        assertEquals("pixel " + x + "," + y, on ? expected : 0, window.pix[x + y * 10]);
      }
    }
  }
}
