package org.dordefen.shared.perspective;

import java.awt.Graphics;

/**
 * A screen-space edge between two projected points, carrying the per-scanline steps used to fill
 * shaded polygons.
 */
public class FlatSegment {
  public FlatPoint one;
  public FlatPoint two;

  /**
   * used for phong shading. stores the deltas in the 3d space, which need to be
   * interpolated by the difference between y and the first flatPoint's y.
   */
  public DoubleVector deltaWcLocation;
  public DoubleVector deltaNormal;
  public DoubleVector baseWcLocation;
  public DoubleVector baseNormal;

  /**
   * used for gouraud shading. stores the change in shading as the scanline
   * moves towards the ending y of the point.
   */
  public double deltaZ;
  public double deltaRed;
  public double deltaBlue;
  public double deltaGreen;
  
  public boolean active;
  public boolean angle;
  public int currentX;
  public int numerator;
  public int denominator;
  public int increment;
  
  public FlatSegment(FlatPoint first, FlatPoint second) {
    // constructor makes new copy of the points
    one = new FlatPoint(first);
    two = new FlatPoint(second);
  }

  public void plain_draw(Graphics g) {
    g.drawLine(one.x, one.y, two.x, two.y);
  }

  public FlatSegment opposite() {
    // Gives a new segment; reverse swaps this one in place.
    return (new FlatSegment(two, one));
  }

  public FlatSegment reverse() {
    FlatPoint temp = one;
    one = two;
    two = temp;
    return (this);
  }
  
  /**
   * sets the variables of the segment to allow gouraud shading. 
   * the per-scanline deltas are precalculated here, and then linear
   * interpolation is used to determine color. 
   */
  public void prep_gouraud() {
    // Edge slope kept as integers, x change over y change, for stepping currentX.
    numerator = two.x - one.x;
    denominator = two.y - one.y;
    angle = false;
    active = false;
    currentX = one.x;
    // A horizontal edge makes this zero, and the deltas become infinite or NaN.
    double temp = two.y - one.y;
    deltaZ = (two.z - one.z) / temp;
    deltaRed = (two.red - one.red) / temp;
    deltaGreen = (two.green - one.green) / temp;
    deltaBlue = (two.blue - one.blue) / temp;    
  }

  public FlatPoint interpolate_gouraud(int theY) {
    //this function is what interpolates the gouraud shading. the delta to interpolate
    //by is actually set up in prep_gouraud, but we don't use it until we have a 
    //y value that's within the range of the point.
    double scale_factor = theY - one.y;
    return new FlatPoint(
        currentX,
        one.z + scale_factor * deltaZ,
        one.red + scale_factor * deltaRed,
        one.green + scale_factor * deltaGreen,
        one.blue + scale_factor * deltaBlue
    );
  }

  /**
   * sets the variables of the segment to allow phong shading: the
   * per-scanline deltas of the world location and the normal.
   */
  public void prep_phong() {
    numerator = two.x - one.x;
    denominator = two.y - one.y;
    angle = false;
    active = false;
    currentX = one.x;
    double temp = two.y - one.y;
    // Dehomogenized first so the deltas are per-scanline steps of ordinary 3D positions.
    baseWcLocation = one.originalxyz.dehomogenize();
    baseNormal = one.normal.dehomogenize();

    DoubleVector tempWcLocation = two.originalxyz.dehomogenize();
    DoubleVector tempNormal = two.normal.dehomogenize();
    
    deltaWcLocation = tempWcLocation.minus(baseWcLocation);
    // 1/temp is infinite for a horizontal edge, just as in prep_gouraud.
    deltaWcLocation.selfScale(1/temp);
    deltaNormal = tempNormal.minus(baseNormal);
    deltaNormal.selfScale(1/temp);
    deltaZ = (two.z - one.z) / temp;
  }

  /**
   * phong interpolation of the normal and world location for the given
   * scanline.
   */
  public FlatPoint interpolate_phong(int theY) {
    double scale_factor = theY - one.y;
    // The interpolated normal is not renormalized, so between endpoints its length can fall below
    // one.
    DoubleVector newNormal = baseNormal.plus(deltaNormal.scale(scale_factor));
    DoubleVector newWcLocation = baseWcLocation.plus(deltaWcLocation.scale(scale_factor));
    return new FlatPoint(
        currentX,
        one.z + scale_factor * deltaZ,
        newNormal,
        newWcLocation
    );
  }
  
  public void paint() {
  }

  public void init() {
  }

  public int getX1() {
    return one.x;
  }

  public int getX2() {
    return two.x;
  }

  public int getY1() {
    return one.y;
  }

  public int getY2() {
    return two.y;
  }
}
