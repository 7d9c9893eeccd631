/*
 * Checks DoubleVector and DoubleMatrix arithmetic: homogenising and dehomogenising, cross and dot
 * products, norms, equality by value that takes the element count into account, the order in which
 * apply and selfApply compose, shearing, the divide by w inside times, and inverse. assertVector
 * is shared with the other tests in this package.
 */
package org.dordefen.shared.perspective;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DoubleMatrixTest {

  static void assertVector(double[] expected, DoubleVector actual) {
    // scale holds the element count, so a 3-vector and its homogeneous 4-vector never match.
    assertEquals(expected.length, actual.scale);
    for (int count = 0; count < expected.length; count++) {
      assertEquals(expected[count], actual.elements[count], 1e-9);
    }
  }

  @Test
  public void vectorMaths() {
    DoubleVector a = new DoubleVector(1, 2, 3);
    assertVector(new double[] {1, 2, 3, 1}, a.homogenize());
    assertVector(new double[] {1, 2, 3}, new DoubleVector(2, 4, 6, 2).dehomogenize());
    assertVector(new double[] {0, 0, 1}, new DoubleVector(1, 0, 0).crossProd(new DoubleVector(0, 1, 0)));
    // (2*6-3*5, 3*4-1*6, 1*5-2*4) = (-3, 6, -3).
    assertVector(new double[] {-3, 6, -3}, a.crossProd(new DoubleVector(4, 5, 6)));
    // 1*4 + 2*5 + 3*6 = 32.
    assertEquals(32, a.dot(new DoubleVector(4, 5, 6)), 1e-9);
    assertEquals(5, new DoubleVector(3, 4, 0).norm(), 1e-9);
    // value equality, as Polyhedron's vertex cache needs
    assertEquals(a, new DoubleVector(1, 2, 3));
    assertEquals(a.hashCode(), new DoubleVector(1, 2, 3).hashCode());
    assertNotEquals(a, a.homogenize());
    assertNotEquals(a, new DoubleVector(1, 2, 4));
  }

  @Test
  public void compositionOrderAndInverse() {
    DoubleVector p = new DoubleVector(1, 1, 1, 1);
    // translate first, then scale
    assertVector(new double[] {4, 6, 8, 1},
        DoubleMatrix.Translation(1, 2, 3).apply(DoubleMatrix.Scaling(2, 2, 2)).times(p));
    DoubleMatrix m = DoubleMatrix.Scaling(2, 2, 2);
    // In place, the scaling comes first and the reverse translation after: 2-1, 2-2, 2-3.
    m.selfApply(DoubleMatrix.TranslationReverse(new DoubleVector(1, 2, 3)));
    assertVector(new double[] {1, 0, -1, 1}, m.times(p));
    // x += shx*z, y += shy*z
    assertVector(new double[] {3, -1, 1, 1}, DoubleMatrix.Shearing(2, -2).times(p));
    // the result is divided through by w
    assertVector(new double[] {2, 3, -1, 1},
        new DoubleMatrix(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, -1, 0).times(new DoubleVector(4, 6, -2, 1)));

    DoubleMatrix a = new DoubleMatrix(2, 1, 0, 3, 0, 1, 4, 0, 1, 0, 1, 2, 0, 2, 0, 1);
    // A matrix times its inverse must come back as the identity, within 1e-9.
    DoubleMatrix identity = a.apply(a.inverse());
    for (int row = 0; row < 4; row++) {
      for (int col = 0; col < 4; col++) {
        assertEquals(row == col ? 1 : 0, identity.elements[row][col], 1e-9);
      }
    }
    assertVector(new double[] {1, 2, 3, 1}, a.inverse().times(a.times(new DoubleVector(1, 2, 3, 1))));
  }
}
