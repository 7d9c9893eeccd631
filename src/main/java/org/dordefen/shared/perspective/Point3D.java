package org.dordefen.shared.perspective;

/**
 * The projection side only writes the 2D values; the 3D values are read through getters.
 */
public interface Point3D {
  /* methods for accessing the 3d <-> (x,y,z)
   */
  public double getX3D();
  public double getY3D();
  public double getZ3D();
  /**
   * A homogeneous vector, so matrices can be applied to it directly.
   */
  public DoubleVector getXYZ3D();
  /* methods for setting the 2d <-> (x,y,z)
   */
  public void setXYZ2D(int x, int y, double z);
  public void setX2D(int x);
  public void setY2D(int y);
  public void setZ2D(double z);
}
