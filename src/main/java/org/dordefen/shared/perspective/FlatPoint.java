/*
 * A screen-space vertex used while filling scanlines: integer pixel x and y, a depth z, and either
 * the world location and normal (for Phong) or red, green and blue (for Gouraud). Each constructor
 * fills only its own subset, and the other fields stay zero or null.
 */
package org.dordefen.shared.perspective;

public class FlatPoint {
  public int x;
  public int y;
  public double z;
  public DoubleVector originalxyz;
  public DoubleVector normal;
  public double red;
  public double green;
  public double blue;
  
  public FlatPoint() {}
  
  public FlatPoint(int thex, int they, double thez,
      DoubleVector newOriginal, DoubleVector newNormal) {
    z = thez;
    x = thex;
    y = they;
    // This constructor copies both vectors, so later changes to the caller's vectors do not reach
    // the point.
    originalxyz = new DoubleVector(newOriginal);
    normal = new DoubleVector(newNormal);
  }
  
  public FlatPoint(int thex, double thez, double theRed, double theGreen,
      double theBlue) {
    z = thez;
    x = thex;
    red = theRed;
    green = theGreen;
    blue = theBlue;
  }

  public FlatPoint(int thex, double thez) {
    z = thez;
    x = thex;
  }
  
  public FlatPoint(int thex, double thez, DoubleVector newNormal,
      DoubleVector newWcLocation) {
    z = thez;
    x = thex;    
    // Unlike the five-argument constructor, these references are stored as given, so the point
    // shares them with the caller.
    normal = newNormal;
    originalxyz = newWcLocation;
  }
  
  public FlatPoint(FlatPoint old) {
    x = old.x;
    y = old.y;
    z = old.z;
    // Copies the vectors; a point built without originalxyz or normal keeps them null.
    originalxyz = old.originalxyz == null ? null : new DoubleVector(old.originalxyz);
    normal = old.normal == null ? null : new DoubleVector(old.normal);
    red = old.red;
    green = old.green;
    blue = old.blue;
  }
  
  /**
   * Points match on pixel position alone; z, colour and vectors are ignored.
   */
  public boolean equals(FlatPoint other) {
    return (other.x == x && other.y == y);
  }
  
  @Override
  public int hashCode() {
    // Equal points share x and y, so this sum agrees with equals; distinct points may still
    // collide, e.g. (3,5) and (5,3) both give 8.
    return x + y;
  }
  
  public void paint() {}
  
  public void init() {}
  
  @Override
  public String toString() {
    String result = "a FlatPoint,";
    result += " x:" + x;
    result += " y:" + y;
    result += " z:" + z;
    result += " originalxyz:";
    if (originalxyz == null) {
      result += "[null]";
    } else {
      result += originalxyz.toString();
    }
    result += " normal:";
    if (normal == null) {
      result += "[null]";
    } else {
      result += normal.toString();
    }
    // The trailing newline prints a list of points one per line.
    result += "\n";
    return result;
  }
}
