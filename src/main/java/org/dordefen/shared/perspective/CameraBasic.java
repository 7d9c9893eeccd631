package org.dordefen.shared.perspective;

public class CameraBasic {

  double umin;
  double umax;
  double vmin;
  double vmax;
  double front;
  double back;
  boolean debug = false;

//
//  remember: PT = 0 for parallel view, anything else for perspective view
//
  double PT;

  double a3DVPleft;
  double a3DPVright;
  double a3DPVbottom;
  double a3DPVtop;
  double a3DPVback;
  double a3DPVfront;

//
//  The matrices used
//
  protected DoubleMatrix theN;
  double newZproj;
  double newZmin;
  double newZmax;
  double vrpPrimeZ;

  protected double screenDimX;
  protected double screenDimY;

//
//  PRP in world coordinates.
//
	public DoubleVector wcPRP;

  DoubleMatrix debug1;
  DoubleMatrix debug2;
  DoubleMatrix debug3;
  DoubleMatrix debug4;
  DoubleMatrix debug5;

  DoubleMatrix debug5a;
  DoubleMatrix debug5aTemp;
//exposed for subclasses
  protected DoubleVector PRP;
  protected DoubleVector VRP;
  protected DoubleVector VPN;
  protected DoubleVector VUP;

  public CameraBasic(
      int thePT,
      DoubleVector thePRP,
      DoubleVector theVRP,
      DoubleVector theVPN,
      DoubleVector theVUP,
      double newUMin,
      double newUMax,
      double newVMin,
      double newVMax,
      double newBack,
      double newFront)
  {

    PT = thePT;

    PRP = thePRP;
    VRP = theVRP;
    VPN = theVPN;
    VUP = theVUP;

//
//  store the window
//
    umin = newUMin;
    umax = newUMax;
    vmin = newVMin;
    vmax = newVMax;

    back = newBack;
    front = newFront;

//
//  Build the stack of matrices.
//
    buildMatrices();
  }

  /**
   * Builds theN, the world to CVV matrix. The view orientation matrix is formed first, then the
   * parallel or perspective chain is added on according to PT. Also derives wcPRP through the
   * inverse orientation.
   */
  public void buildMatrices() {

//
//  step 1. T(-VRP)
//
    DoubleMatrix step1 = DoubleMatrix.TranslationReverse(VRP);

//
//  Build rotation matrix.
//
    DoubleMatrix step2 = Build_R(VPN, VUP);

//
//  VRC = R * (-VRP)
//
    DoubleMatrix VOM = step1.apply(step2);

//
//  Rotate the z and y unit vectors by the rotation matrix
//  to get the view axes for the inverse rotation.
//
    DoubleVector vrcZ = step2.times(new DoubleVector(0, 0, 1, 1));
    DoubleVector vrcY = step2.times(new DoubleVector(0, 1, 0, 1));

    if (debug) {
      System.out.println(" step2: \n" + step2.toString());
      System.out.println(" vrcZ: \n" + vrcZ.toString());
      System.out.println(" vrcY: \n" + vrcY.toString());
    }

    vrcZ = vrcZ.dehomogenize();
    vrcY = vrcY.dehomogenize();

    if (debug) {
      System.out.println(" faeter vrcZ: \n" + vrcZ.toString());
      System.out.println(" afer vrcY: \n" + vrcY.toString());
    }

//
//  Now, Rbv
//
    DoubleMatrix temp1 = Build_R(vrcZ, vrcY);

    if (debug) {
      System.out.println(" temp1: \n" + temp1.toString());
    }

//
//  Now, translate by VRP
//
    DoubleMatrix temp2 = DoubleMatrix.Translation(VRP);

    if (debug) {
      System.out.println(" temp2: \n" + temp2.toString());
    }

//
//  Mtemp = Rbv * T(VRP)
//
    DoubleMatrix VOMinverse = temp1.apply(temp2);

//
//  Now, transform the PRP!
//
    DoubleVector tempPRP = PRP.homogenize();
    // Maps the PRP from view coordinates back into world coordinates through the inverse rotation,
    // then the VRP translation.
    wcPRP = VOMinverse.times(tempPRP);
    wcPRP = wcPRP.dehomogenize();

    if (debug) System.out.println(" wcPRP: " + wcPRP);

//
//  Shear matrix
//
    DoubleMatrix SHpar = Build_SHpar(PRP, umin, umax, vmin, vmax);

    if (debug) {
      System.out.println(" step1: \n" + step1.toString());
      System.out.println(" step2: \n" + step2.toString());
      debug1 = new DoubleMatrix(step1);
      debug2 = new DoubleMatrix(VOM);

    }

//
//  Parallel projection!
//
    if (PT == 0) {

      if (debug) System.out.println("Building a Parallel projection camera");

//
//  Translation matrix
//
      DoubleMatrix Tpar =
          DoubleMatrix.Translation(
              -(umin + umax) / 2,
              -(vmax + vmin) / 2,
              -front);

      if (debug) System.out.println(" Tpar: \n" + Tpar.toString());

//
//  Scaling matrix
//
      DoubleMatrix Spar =
          DoubleMatrix.Scaling(
              2 / (umax - umin),
              2 / (vmax - vmin),
              1 / (front - back));

      if (debug) System.out.println(" Spar: \n" + Spar.toString());

//
//  N = VOM * SHpar * Tpar * Spar
//    The concatenated matrices.
//
      DoubleMatrix Npar = VOM.apply(SHpar);

      if (debug) System.out.println(" Npar: \n" + Npar.toString());

      if (debug) debug3 = new DoubleMatrix(Npar);

      // selfApply changes Npar in place, so debug3 and debug4 take copies first to keep the
      // partial products.
      Npar.selfApply(Tpar);

      if (debug) debug4 = new DoubleMatrix(Npar);

      Npar.selfApply(Spar);

      theN = new DoubleMatrix(Npar);

    } else {

      if (debug) System.out.println("Building a Perspective projection Camera");

//
//  Translate by -PRP
//
      DoubleMatrix TCOP = DoubleMatrix.TranslationReverse(PRP);

//
//  Build Sper
//
      DoubleMatrix Sper =
          Build_Sper(
              PRP,
              umin,
              umax,
              vmin,
              vmax,
              front,
              back);

//
//  Build M
//
      DoubleMatrix M = Build_Mper();

      if (debug) {
        System.out.println(" TCOP: \n" + TCOP.toString());
        System.out.println(" Sper: \n" + Sper.toString());
        System.out.println(" M: \n" + M.toString());
      }

//
//  Nper =  VOM * T(-PRP) * SHpar * Sper * Mper
//
      DoubleMatrix Nper = VOM.apply(TCOP);

      if (debug) debug3 = new DoubleMatrix(Nper);

      Nper.selfApply(SHpar);

      if (debug) debug4 = new DoubleMatrix(Nper);

      if (debug) debug5a = Nper.apply(debug5aTemp);

      Nper.selfApply(Sper);

      if (debug) debug5 = new DoubleMatrix(Nper);

      Nper.selfApply(M);
      theN = new DoubleMatrix(Nper);

    }

  }

  /**
   * Besides the matrix, this sets the fields vrpPrimeZ, newZproj, newZmin and newZmax. Build_Mper
   * reads newZmin, so it has to run after this.
   */
  private DoubleMatrix Build_Sper(
      DoubleVector PRP,
      double umin,
      double umax,
      double vmin,
      double vmax,
      double front,
      double back) {

//
//  Compute the appropriate distance to PRP' from vrp' in screen coordinates,
//  where PRP' places the origin at the viewport center. Actually, this is the
//  negation of the z' of PRP'.
//  This now changes the proportions of the transformation matrix for
//  the new origin.
//
    vrpPrimeZ = -PRP.getZ();

//
//Shear and Stretch to the normal frustum
//
//
    double shearX = -2 * vrpPrimeZ / (umax - umin);
    double shearY = -2 * vrpPrimeZ / (vmax - vmin);

//
//  Build the proportionate matrix
//
    DoubleMatrix partone =
        DoubleMatrix.Scaling(shearX, shearY, 1.0);

//
//  A look at the new values of z for front clipping
//
    double factor = -1.0 / (vrpPrimeZ + back);
    DoubleMatrix parttwo =
        DoubleMatrix.Scaling(factor, factor, factor);

//
//  Save new positions
//
    newZproj = -vrpPrimeZ / (vrpPrimeZ + back);

    newZmax = -1;
    // With vrpPrimeZ -10, back -10 and front 5 this gives -(-5)/(-20) = -0.25.
    newZmin = -(vrpPrimeZ + front) / (vrpPrimeZ + back);

    // Kept so the debug path can show the state after only the first scaling.
    debug5aTemp = partone;
    return partone.apply(parttwo);

  }

  private DoubleMatrix Build_Mper() {

//
//  The perspective transformation matrix is :
//
//  x   1   0   0   0   x
//  y = 0   1   0   0   y
//  z   0   0   a   b   z
//  h   0   0   -1  0   0 * h.
//
//  with
//  a = 1 / (1 + zMin)
//  b = -zMin / (1 + zMin)

    double temp1 = 1 / (1 + newZmin);
    double temp2 = -newZmin / (1 + newZmin);

    return new DoubleMatrix(
        1, 0, 0, 0,
        0, 1, 0, 0,
        0, 0, temp1, temp2,
        0, 0, -1, 0);

  }

  private DoubleMatrix Build_SHpar(
      DoubleVector PRP,
      double umin,
      double umax,
      double vmin,
      double vmax) {

    // The direction of projection runs from the PRP to the window centre; with DOPz zero, so a PRP
    // on the view plane, the shear divides by zero.
    double DOPx = (umax + umin) / 2 - PRP.getX();
    double DOPy = (vmax + vmin) / 2 - PRP.getY();
    double DOPz = 0 - PRP.getZ();

//
//  now construct the shearing matrix from these dop.
//
    double shearX = -(DOPx / DOPz);
    double shearY = -(DOPy / DOPz);

    return DoubleMatrix.Shearing(shearX, shearY);
  }

//
//  R matrix builder
//
  public static DoubleMatrix getRotationMatrix(
      DoubleVector VPN,
      DoubleVector VUP) {

    return Build_R(VPN, VUP);
  }

//
//the Rotation matrix are just the components of
//3 fully orthonormal vectors in each row.
//
  private static DoubleMatrix Build_R(
      DoubleVector VPN,
      DoubleVector VUP) {

//
//  Renormalize, just in case user is sloppy
//
    double VPNbar = VPN.norm();
//
//  Z goes right along the view plane normal...from the vrp
//
    DoubleVector Rz = VPN.scale(1 / VPNbar);
//
//  cross prod of up vector with the view plane normal vector -> direction
//
    DoubleVector VUPRz = VUP.crossProd(Rz);

    double VUPRzbar = VUPRz.norm();
//
//  x then has its own way, perpendicular to the other two!!!!
//
    DoubleVector Rx = VUPRz.scale(1 / VUPRzbar);
//
//  and, just by cross prod, get y.
//
    DoubleVector Ry = Rz.crossProd(Rx);

    return new DoubleMatrix(
        Rx.getX(), Rx.getY(), Rx.getZ(), 0,
        Ry.getX(), Ry.getY(), Ry.getZ(), 0,
        Rz.getX(), Rz.getY(), Rz.getZ(), 0,
        0, 0, 0, 1);

  }

  public void paint() {
  }

  public void init() {
  }

  /**
   * Cohen-Sutherland clip of the segment p1-p2 against the canonical view volume; returns the two
   * end points, snipped where they left the volume.
   */
  public FullPoint[] clip(FullPoint p1, FullPoint p2) {

    int cs1 = CohenS(p1.location);
    int cs2 = CohenS(p2.location);

    FullPoint[] result = new FullPoint[2];
    while ((cs1 | cs2) > 0) {
      // Both outcodes share an outside bit, so the whole segment lies beyond one plane; p1 is then
      // returned with CVV location (-10,-10,-10), which lies outside the volume.
      if ((cs1 & cs2) > 0) {
        FullPoint temp = new FullPoint(
            p1.wcLocation,
            new DoubleVector(-10, -10, -10),
            p1.normal);

        result[0] = temp;
        result[1] = p2;
        return result;
      }

//
//  one of the points is outside the plane!
//
      if (cs1 > 0) {
//
//  p1 is the one.
//
        p1 = doSnip(p1, p2, cs1);

      }

      else if (cs2 > 0) {
//
//  p2 is the one.
//
        p2 = doSnip(p2, p1, cs2);

      }

      // Each snip clears only the highest outside bit, so the codes are recomputed and the loop
      // runs until both are zero or a shared bit appears.
      cs1 = CohenS(p1.location);
      cs2 = CohenS(p2.location);

    }

    result[0] = p1;
    result[1] = p2;
    return result;

  }

//
//  hard coded on CVV
//
  private FullPoint doSnip(
      FullPoint beyond,
      FullPoint know,
      int code) {

    DoubleVector top = new DoubleVector(beyond.location);
    DoubleVector bottom = new DoubleVector(know.location);
    double xt = top.getX() -
        bottom.getX();

    double yt = top.getY() -
        bottom.getY();

    double zt = top.getZ() -
        bottom.getZ();

    double temp = 0;
    DoubleVector newLocation;

//
//  clip the largest coordinates first
//
    if (code > 31) {
//
//  compute z = 0 crossing
//
      temp = -(bottom.getZ() / zt);

      if (temp < 0) System.out.println("............................sign error 31.");

      newLocation = new DoubleVector(
          bottom.getX() + xt * temp,
          bottom.getY() + yt * temp,
          0);

    } else if (code > 15) {
//
//  compute z = -1 crossing
//
      temp = (-1 - bottom.getZ()) / zt;

      if (temp < 0) System.out.println("............................sign error 15.");

      newLocation = new DoubleVector(
          bottom.getX() + xt * temp,
          bottom.getY() + yt * temp,
          -1);

    } else

    if (code > 7) {
//
//  compute x = -1
//
      temp = (-1 - bottom.getX()) / xt;

      if (temp < 0) System.out.println("............................sign error 7.");
      // Only the x=-1 and y=-1 branches force temp positive; the other branches keep the sign that
      // was printed.
      if (temp < 0) temp = -temp;

      newLocation = new DoubleVector(
          -1,
          bottom.getY() + yt * temp,
          bottom.getZ() + zt * temp);

    } else

    if (code > 3) {
//
//  comput x = 1.
//
      temp = (1 - bottom.getX()) / xt;

      if (temp < 0) System.out.println("............................sign error 3.");

      newLocation = new DoubleVector(
          1,
          bottom.getY() + yt * temp,
          bottom.getZ() + zt * temp);

    } else

    if (code > 1) {
//
//  compute y = -1
//
      temp = (-1 - bottom.getY()) / yt;

      if (temp < 0) System.out.println("............................sign error 1.");

      if (temp < 0) temp = -temp;

      newLocation = new DoubleVector(
          bottom.getX() + xt * temp,
          -1,
          bottom.getZ() + zt * temp);

    } else

//
//  compute y = 1
//
    {
      temp = (1 - bottom.getY()) / yt;

      if (temp < 0) System.out.println("............................sign error 0.");

      newLocation = new DoubleVector(
          bottom.getX() + xt * temp,
          1,
          bottom.getZ() + zt * temp);
    }
//
//  Interpolate new wc position, based on temp
//
    DoubleVector deltaWC = beyond.wcLocation.minus(know.wcLocation);
    DoubleVector deltaNormal = beyond.normal.minus(know.normal);
    DoubleVector newWC = know.wcLocation.plus(deltaWC.scale(temp));
    DoubleVector newNormal = know.normal.plus(deltaNormal.scale(temp));

    return new FullPoint(newWC, newLocation, newNormal);

  }

  /**
   * Outcode bits: 1 y>1, 2 y<-1, 4 x>1, 8 x<-1, 16 z<-1, 32 z>0. The volume is x and y in [-1,1]
   * with z in [-1,0], not [-1,1].
   */
  public int CohenS(DoubleVector thePoint) {

    int code = 0;

    if (thePoint.getY() > 1) code = code + 1;
    if (thePoint.getY() < -1) code = code + 2;

    if (thePoint.getX() > 1) code = code + 4;
    if (thePoint.getX() < -1) code = code + 8;

//
//  pick up the front and back better in this case.
//
    if (thePoint.getZ() < -1) code = code + 16;
    if (thePoint.getZ() > 0) code = code + 32;

    return code;

  }

  /**
   * theN must already be built; the result keeps the input as the world location and theN times it
   * as the CVV location.
   */
  public FullPoint VVtoCVV(DoubleVector thePoint) {
    return new FullPoint(
        thePoint,
        theN.times(thePoint));
  }

  public void VVtoCVV_debug(DoubleVector thePoint) {
    System.out.println("   ** debug on: " + thePoint);
    System.out.println("   ** -VRP    : " + debug1.times(thePoint));
    System.out.println("   ** -ROT    : " + debug2.times(thePoint));
    if (PT == 0.0) {
      System.out.println("   ** -SHR    : " + debug3.times(
          thePoint));

      System.out.println("   ** -Tr2    : " + debug4.times(
          thePoint));

      System.out.println("   ** -done   : " + theN.times(thePoint));
    } else {
      System.out.println("   ** -TCOP   : " + debug3.times(
          thePoint));

      System.out.println("   ** -SHpar  : " + debug4.times(
          thePoint));


      System.out.println("   ** -Sper.1   : " + debug5a.times(
          thePoint));

      System.out.println("   ** -Sper   : " + debug5.times(
          thePoint));

      System.out.println("   ** -done   : " + theN.times(thePoint));
    }

  }

  /**
   * Needs a prior buildMatrices run with debug on, or the debug matrices are null. Most results
   * here are computed and dropped, and only the printed lines have any effect.
   */
  public void VVtoCVV_debug2(DoubleVector thePoint) {

    new DoubleVector(thePoint);
    debug1.times(thePoint);
    debug2.times(thePoint);
    debug3.times(thePoint);
    debug4.times(thePoint);
    if (PT != 0.0) debug5a.times(thePoint);
    if (PT != 0.0) debug5.times(thePoint);
    DoubleVector comp6 = theN.times(thePoint);

    DoubleMatrix adjust1 = DoubleMatrix.TranslationReverse(
        new DoubleVector(0, 0, -.5));

    double factor = PRP.norm() * 1.5;
    DoubleMatrix adjust2 = DoubleMatrix.Scaling(
        factor, factor, 2);

    DoubleVector comp7 = new DoubleVector(comp6);
    comp7.set_nth(3, 1);
    DoubleVector comp8 = adjust1.times(comp7);
    adjust2.times(comp8);
    System.out.println("   ** debug on: " + thePoint);
    System.out.println("   ** -VRP    : " + debug1.times(
        thePoint));

    System.out.println("   ** -ROT    : " + debug2.times(
        thePoint));

    if (PT == 0.0) {
      System.out.println("   ** -SHR    : " + debug3.times(thePoint));
      System.out.println("   ** -Tr2    : " + debug4.times(thePoint));
      System.out.println("   ** -done   : " + theN.times(thePoint));
    } else {
      System.out.println("   ** -TCOP   : " +
          debug3.times(thePoint));
      System.out.println("   ** -SHpar  : " + debug4.times(thePoint));
      System.out.println("   ** -Sper.1   : " + debug5a.times(thePoint));
      System.out.println("   ** -Sper   : " + debug5.times(thePoint));
      System.out.println("   ** -done   : " + theN.times(thePoint));
    }

  }

  /**
   * Both dimensions get half the smaller screen side times the PRP length, which keeps the aspect
   * square. For example 800x600 with |PRP| 2 gives 300*2 = 600.
   */
  public void linkCameraToWindow(int theScreenDimX, int theScreenDimY) {

    screenDimX = screenDimY
        = Math.min(theScreenDimX, theScreenDimY) / 2.0;

    double p = PRP.norm();
    VRP.norm();

    screenDimX *= p;
    screenDimY *= p;

  }

  /**
   * The CVV square x,y in [-1,1] fills the smaller side of the linked window, centred on pixel 0,0
   * with y growing downward; screenDimX and screenDimY carry the factor |PRP|, taken out here.
   */
  public FlatPoint project(FullPoint thePoint) {
    double p = PRP.norm();
    return new FlatPoint(
        (int) (thePoint.location.getX() * screenDimX / p),
        (int) (-thePoint.location.getY() * screenDimY / p),
        thePoint.location.getZ(),
        thePoint.wcLocation,
        thePoint.normal);
  }
}
