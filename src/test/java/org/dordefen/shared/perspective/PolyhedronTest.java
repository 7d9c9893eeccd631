/*
 * Checks Polyhedron's vertex normals and Lighting's Lambert term. Two faces added as separate
 * quads but with equal vertex values have to be matched by value after finalize; query then gives
 * each vertex a normal averaged over the faces that meet there. lambertRed lights the origin,
 * whose normal is +z, with one light and returns its red.
 */
package org.dordefen.shared.perspective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class PolyhedronTest {

  static DoubleVector P(double x, double y, double z) {
    return new DoubleVector(x, y, z, 1);
  }

  static Polygon3D quad(DoubleVector a, DoubleVector b, DoubleVector c, DoubleVector d) {
    Polygon3D polygon = new Polygon3D();
    polygon.addPoint(a);
    polygon.addPoint(b);
    polygon.addPoint(c);
    polygon.addPoint(d);
    return polygon;
  }

  @Test
  public void sharedEdgeGetsAveragedNormal() {
    Polyhedron solid = new Polyhedron();
    solid.setColor(new Color2(0.5, 0.5, 0.5));
    // facing +z and +y, sharing the edge (0,0,0)-(1,0,0) through separate but equal vertices
    solid.addPolygon(quad(P(0, 0, 0), P(1, 0, 0), P(1, 1, 0), P(0, 1, 0)));
    solid.addPolygon(quad(P(1, 0, 0), P(0, 0, 0), P(0, 0, 1), P(1, 0, 1)));
    solid.finalize();

    double half = Math.sqrt(0.5);
    DoubleVector shared = solid.query(P(0, 0, 0));
    // (0,0,1) + (0,1,0), normalised, gives (0, √0.5, √0.5).
    DoubleMatrixTest.assertVector(new double[] {0, half, half, 1}, shared);
    // Repeated queries return the same cached object.
    assertSame(shared, solid.query(P(0, 0, 0)));
    DoubleMatrixTest.assertVector(new double[] {0, half, half, 1}, solid.query(P(1, 0, 0)));
    // A vertex on only one face keeps that face's normal.
    DoubleMatrixTest.assertVector(new double[] {0, 0, 1, 1}, solid.query(P(0, 1, 0)));
    DoubleMatrixTest.assertVector(new double[] {0, 1, 0, 1}, solid.query(P(1, 0, 1)));
  }

  static double lambertRed(double intensity, DoubleVector lightPosition) {
    Lighting lighting = new Lighting();
    lighting.addLight(new Light(intensity, intensity, intensity, lightPosition));
    lighting.finalize();
    FlatPoint point = new FlatPoint(0, 0, 0, P(0, 0, 0), new DoubleVector(0, 0, 1, 1));
    lighting.calculate_lambertian(point, new Color2(0.5, 0.5, 0.5));
    return point.red;
  }

  @Test
  public void lambertianAtAPoint() {
    // ambient 0.3 * 0.5, plus diffuse 0.5 * cos(angle to the light)
    assertEquals(0.65, lambertRed(1, new DoubleVector(0, 0, 4)), 1e-9);
    // At 45 degrees the cosine is √0.5.
    assertEquals(0.15 + 0.5 * Math.sqrt(0.5), lambertRed(1, new DoubleVector(2, 0, 2)), 1e-9);
    // A light below the surface adds no diffuse term, leaving only the ambient 0.15.
    assertEquals(0.15, lambertRed(1, new DoubleVector(0, 0, -4)), 1e-9);
    // 0.15 + 3 * 0.5 = 1.65 is clamped to exactly 1.0.
    assertEquals(1.0, lambertRed(3, new DoubleVector(0, 0, 4)), 0);
  }
}
