/*
 * A serializable point that keeps world coordinates as doubles and its projected screen position
 * as int x and y with a double depth. The screen fields are transient, so after deserialization
 * they are zero until a projection such as FastCamera.ProjectUnit sets them again through
 * setXYZ2D.
 */
package org.dordefen.shared.perspective;

import java.io.Serializable;

public class Object3D implements Point3D, Serializable {

  public Object3D() {
  }

  public Object3D(double x, double y, double z) {
    x3d = x;
    y3d = y;
    z3d = z;
  }

  final public void setXYZ3D(double x, double y, double z) {
    x3d = x;
    y3d = y;
    z3d = z;
  }

  final public void setX3D(double d) {
    x3d = d;
  }

  final public void setY3D(double d) {
    y3d = d;
  }

  final public void setZ3D(double d) {
    z3d = d;
  }

  final public double getX3D() {
    return x3d;
  }

  final public double getY3D() {
    return y3d;
  }

  final public double getZ3D() {
    return z3d;
  }

  /**
   * A new homogeneous vector with w of 1, so a 4x4 matrix applies its translation to it.
   */
  final public DoubleVector getXYZ3D() {
    return new DoubleVector(x3d, y3d, z3d, 1);
  }

  final public void setXYZ2D(int x, int y, double z) {
    x2d = x;
    y2d = y;
    z2d = z;
  }

  /**
   * The x, y and z components are taken as they are; w is not divided out.
   */
  final public void setXYZ3D(DoubleVector dv) {
	x3d = dv.getX();
	y3d = dv.getY();
	z3d = dv.getZ();
  }

  final public void setX2D(int i) {
    x2d = i;
  }

  final public void setY2D(int i) {
    y2d = i;
  }

  final public int getX2D() {
    return x2d;
  }

  final public int getY2D() {
    return y2d;
  }

  final public void setZ2D(double d) {
    z2d = d;
  }

  final public double getZ2D() {
    return z2d;
  }

  private double x3d = 0.0D;
  private double y3d = 0.0D;
  private double z3d = 0.0D;
  private transient int x2d = 0;
  private transient int y2d = 0;
  private transient double z2d = 0.0D;
}
