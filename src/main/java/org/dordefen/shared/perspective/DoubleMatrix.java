/*
 * Builds 4x4 transforms, composes them by left multiplication and applies them to homogeneous
 * DoubleVectors. The static factories give translation, scaling and shearing matrices. apply
 * copies before multiplying, while selfApply overwrites this matrix, so A.apply(B).apply(C) gives
 * C*B*A and leaves A unchanged. times maps a point and divides through by w. inverse undoes a
 * transform by elimination on a copy.
 */
package org.dordefen.shared.perspective;

/**
 * A 4x4 matrix acting on homogeneous column vectors, stored row-major. A.apply(B) gives B*A, so
 * A acts first and then B.
 */
public class DoubleMatrix {
  /**
   * Indexed elements[row][col]. selfApply replaces this array rather than writing into it, so a
   * reference taken earlier keeps the old values.
   */
  public double[][] elements;

  public DoubleMatrix(
      double a00, double a01, double a02, double a03,
      double a10, double a11, double a12, double a13,
      double a20, double a21, double a22, double a23,
      double a30, double a31, double a32, double a33) {
    elements = new double[][] {
        {a00, a01, a02, a03},
        {a10, a11, a12, a13},
        {a20, a21, a22, a23},
        {a30, a31, a32, a33}};
  }

  /**
   * Each row is cloned, so later changes to either matrix leave the other as it was.
   */
  public DoubleMatrix(DoubleMatrix other) {
    elements = new double[4][];
    for (int row = 0; row < 4; row++) {
      elements[row] = other.elements[row].clone();
    }
  }

  public static DoubleMatrix Translation(DoubleVector v) {
    return Translation(v.getX(), v.getY(), v.getZ());
  }

  public static DoubleMatrix Translation(double tx, double ty, double tz) {
    return new DoubleMatrix(
        1, 0, 0, tx,
        0, 1, 0, ty,
        0, 0, 1, tz,
        0, 0, 0, 1);
  }

  /**
   * Undoes Translation(v): for example, v = (1, 2, 3) gives tx, ty, tz = -1, -2, -3.
   */
  public static DoubleMatrix TranslationReverse(DoubleVector v) {
    return Translation(-v.getX(), -v.getY(), -v.getZ());
  }

  public static DoubleMatrix Scaling(double sx, double sy, double sz) {
    return new DoubleMatrix(
        sx, 0, 0, 0,
        0, sy, 0, 0,
        0, 0, sz, 0,
        0, 0, 0, 1);
  }

  /**
   * x += shx * z and y += shy * z.
   */
  public static DoubleMatrix Shearing(double shx, double shy) {
    return new DoubleMatrix(
        1, 0, shx, 0,
        0, 1, shy, 0,
        0, 0, 1, 0,
        0, 0, 0, 1);
  }

  /**
   * Returns the new matrix B*this: this transform first, then B.
   */
  public DoubleMatrix apply(DoubleMatrix B) {
    // selfApply runs on the copy, so this matrix keeps its values.
    DoubleMatrix result = new DoubleMatrix(this);
    result.selfApply(B);
    return result;
  }

  /**
   * this := B*this.
   */
  public void selfApply(DoubleMatrix B) {
    // The product goes into a fresh array because the loops still read elements; writing in place
    // would corrupt later terms.
    double[][] product = new double[4][4];
    for (int row = 0; row < 4; row++) {
      for (int col = 0; col < 4; col++) {
        for (int k = 0; k < 4; k++) {
          // Entry (row, col) of B*this is row row of B dotted with column col of this matrix.
          product[row][col] += B.elements[row][k] * elements[k][col];
        }
      }
    }
    elements = product;
  }

  /**
   * M*v for a homogeneous 4-vector v; the result is divided through by its w (w becomes 1) unless
   * w is 0.
   */
  public DoubleVector times(DoubleVector v) {
    double[] result = new double[4];
    for (int row = 0; row < 4; row++) {
      for (int k = 0; k < 4; k++) {
        result[row] += elements[row][k] * v.elements[k];
      }
    }
    // For example, (2, 4, 6, 2) becomes (1, 2, 3, 1). When w is 0 there is nothing to divide by,
    // so the raw vector is returned.
    if (result[3] != 0) {
      return new DoubleVector(result[0] / result[3], result[1] / result[3], result[2] / result[3], 1);
    }
    return new DoubleVector(result[0], result[1], result[2], result[3]);
  }

  /**
   * Gauss-Jordan elimination with partial pivoting; a singular matrix gives infinities or NaN.
   */
  public DoubleMatrix inverse() {
    // The copy is used because elimination overwrites a.
    double[][] a = new DoubleMatrix(this).elements;
    // inv starts as the identity and receives every row operation done on a; once a is reduced to
    // the identity, inv holds the inverse.
    DoubleMatrix result = Scaling(1, 1, 1);
    double[][] inv = result.elements;
    for (int col = 0; col < 4; col++) {
      int pivot = col;
      for (int row = col + 1; row < 4; row++) {
        // Taking the largest absolute value in the column as pivot keeps rounding error down.
        if (Math.abs(a[row][col]) > Math.abs(a[pivot][col])) pivot = row;
      }
      // Rows are swapped in both a and inv so that the two stay in step.
      double[] swap = a[col]; a[col] = a[pivot]; a[pivot] = swap;
      swap = inv[col]; inv[col] = inv[pivot]; inv[pivot] = swap;
      // Scales the pivot row so the pivot becomes 1.
      double divisor = a[col][col];
      for (int k = 0; k < 4; k++) {
        a[col][k] /= divisor;
        inv[col][k] /= divisor;
      }
      // Clears the pivot column in every other row.
      for (int row = 0; row < 4; row++) {
        if (row != col) {
          double factor = a[row][col];
          for (int k = 0; k < 4; k++) {
            a[row][k] -= factor * a[col][k];
            inv[row][k] -= factor * inv[col][k];
          }
        }
      }
    }
    return result;
  }

  /**
   * Gives one line per row, each formatted by DoubleVector.
   */
  public String toString() {
    String result = "";
    for (int row = 0; row < 4; row++) {
      result += new DoubleVector(elements[row]).toString() + "\n";
    }
    return result;
  }
}
