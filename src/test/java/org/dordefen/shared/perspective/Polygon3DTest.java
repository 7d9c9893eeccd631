/*
 * Renders polygons through CameraBasic into a D2Window guarded by a ZBuffer2, then checks which
 * pixels are covered, that depth rejects farther pixels, and the shading. Both Gouraud variants
 * and Phong are compared with Lighting.calculate_lambertian at the vertices. Each Polygon3DTest
 * instance owns a fresh window, z-buffer and one-light lighting, so a test that draws several
 * times makes new instances to start from an empty image. FlatSegment's Gouraud interpolation and
 * the wireframe drawn onto a Graphics are checked too.
 */
package org.dordefen.shared.perspective;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Camera at PRP (0,0,10) over the VRP at the origin, window u,v in [-2,2], linked to a 100x100
 * D2Window centred on 0,0: the square (-1,-1)..(1,1) at z = 0 covers pixels -25..24. The light sits
 * over the top left corner, at pixel (-25,-25).
 */
public class Polygon3DTest {

  /**
   * Selectors for draw; the loops step through them as ints.
   */
  static final int GOURAUD = 0, GOURAUD2 = 1, PHONG = 2;

  /**
   * Covers -50..49 on both axes.
   */
  D2Window window = new D2Window(-50, -50, 50, 50);
  ZBuffer2 zbuffer = new ZBuffer2(window);
  Lighting lighting = new Lighting();

  public Polygon3DTest() {
    lighting.addLight(new Light(1, 1, 1, new DoubleVector(-1, 1, 3)));
    // Each Lighting in these tests is finalized after its lights are added and before any drawing.
    lighting.finalize();
  }

  static DoubleVector P(double x, double y, double z) {
    return new DoubleVector(x, y, z, 1);
  }

  /**
   * As the camera tests show, pt 0 gives a parallel projection and 1 a perspective one.
   */
  static CameraBasic camera(int pt) {
    CameraBasic camera = new CameraBasic(pt, new DoubleVector(0, 0, 10), new DoubleVector(0, 0, 0),
        new DoubleVector(0, 0, 1), new DoubleVector(0, 1, 0), -2, 2, -2, 2, -5, 5);
    // The window half-width of 2 spans 50 pixels, so one world unit at z = 0 is 25 pixels.
    camera.linkCameraToWindow(100, 100);
    return camera;
  }

  static Polygon3D square(double half, double z, Color2 color) {
    // Corners are listed counter-clockwise as seen from the camera on +z.
    return Polygon3D.newSquare(P(-half, -half, z), P(half, -half, z), P(half, half, z), P(-half, half, z), color);
  }

  void draw(int method, Polygon3D polygon, CameraBasic camera) {
    if (method == GOURAUD) polygon.draw_gouraud(camera, zbuffer, lighting, window);
    if (method == GOURAUD2) polygon.draw_gouraud2(camera, zbuffer, lighting, window);
    if (method == PHONG) polygon.draw_phong(camera, zbuffer, lighting, window);
  }

  int pixel(int x, int y) {
    // Shifts by 50 into the row-major buffer; pixel y grows opposite to world y, so world (-1,1)
    // is pixel (-25,-25).
    return window.pix[(x + 50) + (y + 50) * 100];
  }

  int lambertRed(DoubleVector vertex, Color2 color) {
    // Uses the +z normal these squares have, to give the expected 0..255 red at a vertex.
    FlatPoint point = new FlatPoint(0, 0, 0, vertex, new DoubleVector(0, 0, 1, 1));
    lighting.calculate_lambertian(point, color);
    return (int) (255 * point.red);
  }

  static boolean inSquare(int x, int y) {
    return x >= -25 && x < 25 && y >= -25 && y < 25;
  }

  void assertFillsSquare() {
    for (int y = -50; y < 50; y++) {
      for (int x = -50; x < 50; x++) {
        if (inSquare(x, y)) {
          // Drawn pixels are opaque, and untouched ones keep the 0 of a fresh buffer.
          assertEquals("pixel " + x + "," + y, 0xFF, pixel(x, y) >>> 24);
        } else {
          assertEquals("pixel " + x + "," + y, 0, pixel(x, y));
        }
      }
    }
  }

  @Test
  public void gouraudFillsTheOutlineThroughTheZBuffer() {
    for (int method = GOURAUD; method <= GOURAUD2; method++) {
      Polygon3DTest test = new Polygon3DTest();
      Color2 color = new Color2(0.4, 0.6, 0.8);
      test.draw(method, square(1, 0, color), camera(1));
      test.assertFillsSquare();
      int corner = test.pixel(-25, -25);
      // Pixel (-25,-25) is the vertex (-1,1,0) under the light, so its red must equal the Lambert
      // value there.
      assertEquals(test.lambertRed(P(-1, 1, 0), color), (corner >> 16) & 0xFF);
      // The opposite corner is farther from the light and must be more than 10 levels darker.
      assertTrue(((test.pixel(24, 24) >> 16) & 0xFF) < ((corner >> 16) & 0xFF) - 10);

      // a farther red rectangle, x -1.5..3 and y -1.5..1.5 at z = -2, covers pixels -31..30 up to
      // the clipped right edge at 50, outside the window; it fills only around the nearer square
      int[] before = test.window.pix.clone();
      test.draw(method, Polygon3D.newSquare(P(-1.5, -1.5, -2), P(3, -1.5, -2), P(3, 1.5, -2), P(-1.5, 1.5, -2),
          new Color2(1, 0, 0)), camera(1));
      for (int y = -50; y < 50; y++) {
        for (int x = -50; x < 50; x++) {
          if (inSquare(x, y)) {
            assertEquals(before[(x + 50) + (y + 50) * 100], test.pixel(x, y));
          } else if (x >= -31 && y >= -31 && y < 31) {
            // The mask checks opaque full red with no green and leaves blue unchecked.
            assertEquals("pixel " + x + "," + y, 0xFFFF0000, test.pixel(x, y) & 0xFFFFFF00);
          } else {
            assertEquals("pixel " + x + "," + y, 0, test.pixel(x, y));
          }
        }
      }
    }
  }

  @Test
  public void phongMatchesLambertAtVerticesAndShowsHighlight() {
    Color2 color = new Color2(0.3, 0.3, 0.3);
    Polygon3DTest plain = new Polygon3DTest();
    plain.draw(PHONG, square(1, 0, color), camera(0));
    plain.assertFillsSquare();
    assertEquals(plain.lambertRed(P(-1, 1, 0), color), (plain.pixel(-25, -25) >> 16) & 0xFF);
    // Allows 2 levels of difference at the far corner.
    assertEquals(plain.lambertRed(P(1, -1, 0), color), (plain.pixel(24, 24) >> 16) & 0xFF, 2);
    for (int step = -25; step < 24; step++) {
      int red = (plain.pixel(step, step) >> 16) & 0xFF;
      assertTrue(red > 0);
      // Red along the diagonal stays above zero and changes by at most 2 per pixel, so there are
      // no bands.
      assertEquals(red, (plain.pixel(step + 1, step + 1) >> 16) & 0xFF, 2);
    }

    // the light mirrored in the plane z = 0 meets the eye at (-10/13, 10/13, 0): pixel (-19,-19)
    Color2 shiny = new Color2(color);
    shiny.Red.Kspecular = shiny.Green.Kspecular = shiny.Blue.Kspecular = 1;
    shiny.Red.specularExponent = shiny.Green.specularExponent = shiny.Blue.specularExponent = 20;
    Polygon3DTest highlight = new Polygon3DTest();
    highlight.draw(PHONG, square(1, 0, shiny), camera(0));
    // The specular term saturates every channel to white at the mirror point.
    assertEquals(0xFFFFFFFF, highlight.pixel(-19, -19));
    assertTrue((plain.pixel(-19, -19) & 0xFF) < 128);
    // Far from the highlight, the specular term changes blue by at most 2.
    assertEquals(plain.pixel(24, 24) & 0xFF, highlight.pixel(24, 24) & 0xFF, 2);
  }

  @Test
  public void vertexPixelTakesItsOwnColour() {
    // a diamond whose top vertex, at pixel (0,-30), sits under the light and is only drawn by
    // the vertex write
    Color2 color = new Color2(0.5, 0.5, 0.5);
    for (int method = GOURAUD; method <= PHONG; method++) {
      // A fresh instance for each method, with the light moved over the diamond's top vertex.
      Polygon3DTest test = new Polygon3DTest();
      test.lighting = new Lighting();
      test.lighting.addLight(new Light(1, 1, 1, new DoubleVector(0, 1.2, 0.5)));
      test.lighting.finalize();
      test.draw(method, Polygon3D.newSquare(P(0, -1.2, 0), P(1.2, 0, 0), P(0, 1.2, 0), P(-1.2, 0, 0), color), camera(0));
      // The top vertex (0,1.2,0) maps to pixel y = -1.2 * 25 = -30.
      assertEquals(test.lambertRed(P(0, 1.2, 0), color), (test.pixel(0, -30) >> 16) & 0xFF);
    }
  }

  @Test
  public void segmentOfGouraudPointsInterpolates() {
    // red runs from 0 to 1 over rows 0..10
    FlatSegment edge = new FlatSegment(new FlatPoint(0, 0.5, 0, 0, 0), new FlatPoint(0, 0.5, 1, 0, 0));
    // y is set before prep_gouraud, so the preparation sees a span of 10 rows.
    edge.two.y = 10;
    edge.prep_gouraud();
    // Row 3 of 10 gives red 0 + 0.3 * (1 - 0) = 0.3.
    assertEquals(0.3, edge.interpolate_gouraud(3).red, 1e-9);
  }

  @Test
  public void wireframeOutlinesTheClippedPolygon() {
    BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    // Moves pixel (0,0) to the image centre (60,60).
    g.translate(60, 60);
    g.setColor(Color.WHITE);
    // x from -1 to 3 reaches past the window edge at x = 2, pixel 50
    Polygon3D polygon = Polygon3D.newSquare(P(-1, -1, 0), P(3, -1, 0), P(3, 1, 0), P(-1, 1, 0), new Color2(1, 1, 1));
    polygon.new_draw_phong(g, camera(0));
    int white = 0xFFFFFF;
    // The left edge at x = -1 is 25 pixels left of centre, and the clipped right edge sits at the
    // window edge, 50 to the right.
    assertEquals(white, image.getRGB(60 - 25, 60) & white);
    assertEquals(white, image.getRGB(60 + 50, 60) & white);
    // The top and bottom edges at y = ±1 lie 25 pixels from centre, checked at x = 10.
    assertEquals(white, image.getRGB(60 + 10, 60 - 25) & white);
    assertEquals(white, image.getRGB(60 + 10, 60 + 25) & white);
    // Only the outline is drawn, so the centre and the point beyond the clip edge stay black.
    assertEquals(0, image.getRGB(60, 60) & white);
    assertEquals(0, image.getRGB(60 + 52, 60) & white);
  }
}
