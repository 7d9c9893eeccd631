package org.dordefen.shared.perspective;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Point;

import org.junit.Test;

public class CameraBasicTest {

  /**
   * w = 1 marks a homogeneous point.
   */
  static DoubleVector P(double x, double y, double z) {
    return new DoubleVector(x, y, z, 1);
  }

  static FullPoint cvv(CameraBasic camera, DoubleVector p) {
    FullPoint result = camera.VVtoCVV(p);
    // Given a fixed +z normal; only locations are checked here.
    result.normal = new DoubleVector(0, 0, 1, 1);
    return result;
  }

  static void assertCVV(CameraBasic camera, DoubleVector world, double x, double y, double z) {
    DoubleVector location = camera.VVtoCVV(world).location;
    assertEquals(x, location.getX(), 1e-9);
    assertEquals(y, location.getY(), 1e-9);
    assertEquals(z, location.getZ(), 1e-9);
  }

  /**
   * VRP (1,2,3) looking down -x: u runs along world -z, v along world y, n along world x; the
   * window is u,v in [-2,2], the front plane at n = 5, the back plane at n = -5, PRP at n = 10.
   */
  static void checkCamera(CameraBasic camera, double vrpZ, double frontX) {
    // PRP in world coordinates: VRP (1,2,3) plus 10 along n, which is world x, gives (11,2,3).
    DoubleMatrixTest.assertVector(new double[] {11, 2, 3}, camera.wcPRP);
    // The VRP sits halfway in depth for parallel (-0.5) and at -0.75 for perspective.
    assertCVV(camera, P(1, 2, 3), 0, 0, vrpZ);
    assertCVV(camera, P(6, 2, 3), 0, 0, 0);
    assertCVV(camera, P(-4, 2, 3), 0, 0, -1);
    // u runs along world -z, so z = 1 is u = 2, the window edge, and maps to x = 1.
    assertCVV(camera, P(1, 2, 1), 1, 0, vrpZ);
    // y = 4 is v = 2, the window's top edge.
    assertCVV(camera, P(1, 4, 3), 0, 1, vrpZ);
    // u = 1 on the front plane: 0.5 in parallel, the window edge in perspective
    assertCVV(camera, P(6, 2, 2), frontX, 0, 0);

    // snipped where it leaves the volume at x = 1
    FullPoint[] clipped = camera.clip(cvv(camera, P(1, 2, 3)), cvv(camera, P(1, 2, -1)));
    DoubleMatrixTest.assertVector(new double[] {1, 2, 3, 1}, clipped[0].wcLocation);
    DoubleMatrixTest.assertVector(new double[] {1, 2, 1, 1}, clipped[1].wcLocation);
    assertEquals(1, clipped[1].location.getX(), 1e-9);
    // wholly beyond x = 1: rejected
    clipped = camera.clip(cvv(camera, P(1, 2, -1)), cvv(camera, P(1, 3, -1)));
    // An x of -10 on the first point marks a rejected segment.
    assertEquals(-10, clipped[0].location.getX(), 0);
    // passes outside the corner x = 1, y = 1: rejected, not snipped into NaN points
    clipped = camera.clip(new FullPoint(P(0, 0, 0), P(2, .5, -.5), P(0, 0, 1)),
        new FullPoint(P(0, 0, 0), P(.5, 2.5, -.5), P(0, 0, 1)));
    assertEquals(-10, clipped[0].location.getX(), 0);

    // the CVV square fills the smaller window side, centred on 0,0 and upright, whatever |PRP|
    camera.linkCameraToWindow(200, 100);
    // (1,3,1) is u = 2, v = 1, giving CVV (1, 0.5). The smaller side is 100, so the scale is 50: x
    // = 50, and y = -25 because screen y grows downwards.
    FlatPoint corner = camera.project(cvv(camera, P(1, 3, 1)));
    assertEquals(50, corner.x);
    assertEquals(-25, corner.y);
    assertEquals(vrpZ, corner.z, 1e-9);
  }

  static CameraBasic make(boolean clipping, int pt) {
    DoubleVector prp = new DoubleVector(0, 0, 10);
    DoubleVector vrp = new DoubleVector(1, 2, 3);
    DoubleVector vpn = new DoubleVector(1, 0, 0);
    DoubleVector vup = new DoubleVector(0, 1, 0);
    return clipping
        ? new ClippingCamera(pt, prp, vrp, vpn, vup, -2, 2, -2, 2, -5, 5)
        : new CameraBasic(pt, prp, vrp, vpn, vup, -2, 2, -2, 2, -5, 5);
  }

  @Test
  public void parallelAndPerspectiveCameras() {
    for (int clipping = 0; clipping < 2; clipping++) {
      // Projection type 0 is parallel, 1 is perspective.
      checkCamera(make(clipping == 1, 0), -0.5, 0.5);
      checkCamera(make(clipping == 1, 1), -0.75, 1);
    }
  }

  @Test
  public void fastCameraProjectsAndBackmaps() {
    FastCamera camera = new FastCamera(new DoubleVector(0, 0, 10), new DoubleVector(0, 0, 0),
        new DoubleVector(0, 0, 1), new DoubleVector(0, 1, 0), new Dimension(640, 480));
    Point pixel = camera.ProjectPoint(P(5, 2.5, 0));
    assertEquals(new Point(320, 160), pixel);
    // backmap returns the world point the pixel came from, as a homogeneous point.
    DoubleMatrixTest.assertVector(new double[] {5, 2.5, 0, 1}, camera.backmap(pixel));

    Object3D unit = new Object3D(5, 2.5, 0);
    camera.ProjectUnit(unit);
    assertEquals(320, unit.getX2D());
    assertEquals(160, unit.getY2D());
    assertEquals(-0.75, unit.getZ2D(), 1e-9);
  }
}
