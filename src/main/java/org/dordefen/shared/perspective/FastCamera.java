package org.dordefen.shared.perspective;

import java.awt.Dimension;
import java.awt.Point;

/**
 * this class tweaks camera so that we can do faster perspective projection.
 * calculation that can be cached is cached, and the scaling of image to
 * window is taken care of.
 */
public class FastCamera extends CameraBasic { 

  public DoubleVector getPRP() {
    return PRP;
  }

  public DoubleVector getVRP() {
    return VRP;
  }

  public DoubleVector getVPN() {
    return VPN;
  }

  public DoubleVector getVUP() {
    return VUP;
  }

  public Dimension dims;
  double multiplier;
  DoubleVector backmapTemplate;
  double backmapZ;
  DoubleMatrix inverse;

  //currently assumes that screen origin is in top left corner of window
  public FastCamera(DoubleVector newPRP, DoubleVector newVRP,
      DoubleVector newVPN, DoubleVector newVUP, Dimension d) {
    // The window spans -|PRP|..|PRP| in both axes and the depth range is half that on each side,
    // so the view volume scales with the distance of PRP.
    super(1, newPRP, newVRP, newVPN, newVUP,
        -newPRP.norm(), newPRP.norm(), -newPRP.norm(), newPRP.norm(),
        -newPRP.norm() / 2, newPRP.norm() / 2); 
    linkCameraToWindow(d.width, d.height);
    dims = new Dimension(d);
    // Overwritten by the three-argument linkCameraToWindow; here a 640x480 window gives 480.
    multiplier = Math.min(dims.width, dims.height);
    // Projection of the homogeneous origin; its z is the depth that backmap assumes for every
    // pixel.
    backmapTemplate = theN.times(new DoubleVector(0.0, 0.0, 0.0, 1.0));
    backmapZ = backmapTemplate.getZ();
  }

  public void ProjectUnit(Point3D theUnit) {
    //if matrix has changed, recalculate it
    //code that checks that not yet in place
    DoubleVector result = theN.times(theUnit.getXYZ3D());

    //note scaling variable for translation to upper left corner
    double z = result.getZ();
    // Perspective divide by -z, so points with z = 0 give an infinite or NaN result before the int
    // cast.
    double conversion = multiplier / (-z);

    double x = (result.getX() * conversion);
    double y = (result.getY() * conversion);

    // The casts truncate toward zero rather than rounding, so -0.7 and 0.7 both become pixel 0.
    theUnit.setXYZ2D((int) x, (int) y, z);
  }

  /**
   * Same projection as ProjectUnit, but it returns the pixel and drops the depth.
   */
  public Point ProjectPoint(DoubleVector point) {
    DoubleVector theRealResult = theN.times(point);
    double z = theRealResult.getZ();
    return new Point(
      (int) (theRealResult.getX() * multiplier / (-z)),
      (int) (theRealResult.getY() * multiplier / (-z))
    );
  }

  /**
   * return a double vector of the location of the pixel in 3-space.
   * assumes the z value is the same as the first point projected.
   * this will only work properly if you keep the same vpn (which has
   * to happen for perspective projections anyway).
   * and the view must take up all of the window, and the window be
   * maximally sized
   * @param p a point denoting pixel location
   * @return the vector intersecting with the plane top left corner
   * and the point projected onto the screen
   */
  final public DoubleVector backmap(Point p) {
    // Computed lazily and never refreshed, so a later change to theN leaves backmap on the old
    // inverse.
    if (inverse == null) {
      inverse = theN.inverse();
    }
    DoubleVector temp = new DoubleVector(backmapTemplate);
    // Undoes the ProjectPoint scaling at depth backmapZ: with multiplier 480 and backmapZ -2,
    // pixel x 240 maps to 1.0.
    temp.set_nth(0, p.x / multiplier * (-backmapZ));
    temp.set_nth(1, p.y / multiplier * (-backmapZ));
    return inverse.times(temp);
  }

  public void linkCameraToWindow(int w, int h, double scaling) {
    //adjust multiplier to match the scaling factors...
    multiplier = (Math.min(w, h) / 4.0 * scaling);
    super.linkCameraToWindow(w, h);
    // Stores a new Dimension rather than keeping a reference the caller could change.
    dims = new Dimension(w, h);
  }
}
