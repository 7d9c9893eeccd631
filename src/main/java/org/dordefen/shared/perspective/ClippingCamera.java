/*
 * Builds a single normalising matrix, theN, from the view reference point, plane normal, up
 * vector, projection reference point and the u/v window with front and back planes, and then clips
 * line segments to the box it maps into. buildMatrices chains a translation, a rotation and a
 * shear. It then adds either a parallel translate-and-scale or a perspective scale plus the Mper
 * warp, and also stores PRP in world coordinates as wcPRP. VVtoCVV applies theN, and clip uses
 * CohenS and doSnip to cut segments to x and y in [-1,1] and z in [-1,0]. When debug is on,
 * snapshots of each stage are kept for the VVtoCVV_debug printers.
 */
package org.dordefen.shared.perspective;

public class ClippingCamera extends CameraBasic {

  double umin; // u axis minimum of the view window
  double umax; // u axis maximum of the view window
  double vmin; // v axis minimum of the view window
  double vmax; // v axis maximum of the view window
  double front; // front clipping plane distance
  double back; // back clipping plane distance

  /**
   * The parameter order puts back before front. The window and plane values are kept here because
   * buildMatrices reads them rather than the base camera's copies.
   */
  public ClippingCamera(int thePT, DoubleVector thePRP, DoubleVector theVRP, DoubleVector theVPN, DoubleVector theVUP, double newUMin, double newUMax, double newVMin, double newVMax, double newBack, double newFront) {
    super(thePT, thePRP, theVRP, theVPN, theVUP, newUMin, newUMax, newVMin, newVMax, newBack, newFront);

    umin = newUMin;
    umax = newUMax;
    vmin = newVMin;
    vmax = newVMax;
    back = newBack;
    front = newFront;
    // The super constructor built theN while these fields were still 0; build it from them now.
    buildMatrices();
  }

  /**
   * Recomputes theN and wcPRP from the current VRP, VPN, VUP, PRP, PT and window fields, so it
   * must be called again after any of them changes.
   */
  public void buildMatrices() {
    DoubleMatrix step1 = DoubleMatrix.TranslationReverse(VRP);
    DoubleMatrix step2 = Build_R(VPN, VUP);

    DoubleMatrix VOM = step1.apply(step2);

    // The z and y unit axes are sent through step2, and dehomogenize divides by their w of 1 to
    // leave plain 3D axes. Build_R then forms from them the rotation that, followed by a
    // translation by VRP, carries PRP back into world coordinates.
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

    DoubleMatrix temp1 = Build_R(vrcZ, vrcY);
    if (debug) {
      System.out.println(" temp1: \n" + temp1.toString());
    }
    DoubleMatrix temp2 = DoubleMatrix.Translation(VRP);
    if (debug) {
      System.out.println(" temp2: \n" + temp2.toString());
    }
    DoubleMatrix VOMinverse = temp1.apply(temp2);

    // homogenize appends w = 1, so PRP must hold three components here.
    DoubleVector tempPRP = PRP.homogenize();
    wcPRP = VOMinverse.times(tempPRP);

    wcPRP = wcPRP.dehomogenize();
    if (debug) {
      System.out.println(" wcPRP: " + wcPRP);
    }



    DoubleMatrix SHpar = Build_SHpar(PRP, umin, umax, vmin, vmax);

    if (debug) {
      System.out.println(" step1: \n" + step1.toString());
      System.out.println(" step2: \n" + step2.toString());
      debug1 = new DoubleMatrix(step1);
      debug2 = new DoubleMatrix(VOM);
    }


    if (PT == 0) // parallel
     {
      if (debug) {
        System.out.println("Building a Parallel projection camera");
      }
      // Example: u in [-2,2], v in [0,4], front 0 and back -10 give Tpar (0,-2,0) and Spar
      // (0.5,0.5,0.1). The window then spans [-1,1] and depth runs from 0 at front to -10 × 0.1 =
      // -1 at back, the box CohenS tests.
      DoubleMatrix Tpar = DoubleMatrix.Translation(-(umin + umax) / 2, -(vmax + vmin) / 2, -front);
      if (debug) {
        System.out.println(" Tpar: \n" + Tpar.toString());
      }
      DoubleMatrix Spar = DoubleMatrix.Scaling(2 / (umax - umin), 2 / (vmax - vmin), 1 / (front - back));
      if (debug) {
        System.out.println(" Spar: \n" + Spar.toString());
      }
      DoubleMatrix Npar = VOM.apply(SHpar);
      if (debug) {
        System.out.println(" Npar: \n" + Npar.toString());
      }

      if (debug) {
        debug3 = new DoubleMatrix(Npar);
      }

      Npar.selfApply(Tpar);

      if (debug) {
        debug4 = new DoubleMatrix(Npar);
      }

      Npar.selfApply(Spar);
      theN = new DoubleMatrix(Npar);
    } else // perspective
     {

      if (debug) {
        System.out.println("Building a Perspective projection Camera");
      }
      DoubleMatrix TCOP = DoubleMatrix.TranslationReverse(PRP);
      // Build_Sper must run before Build_Mper, because it sets newZmin, which Mper reads, and
      // debug5aTemp, which is used for debug5a below.
      DoubleMatrix Sper = Build_Sper(PRP, umin, umax, vmin, vmax, front, back);
      DoubleMatrix M = Build_Mper();

      if (debug) {
        System.out.println(" TCOP: \n" + TCOP.toString());
      }
      if (debug) {
        System.out.println(" Sper: \n" + Sper.toString());
      }
      if (debug) {
        System.out.println(" M: \n" + M.toString());
      }


      DoubleMatrix Nper = VOM.apply(TCOP);

      if (debug) {
        debug3 = new DoubleMatrix(Nper);
      }
      Nper.selfApply(SHpar);

      if (debug) {
        debug4 = new DoubleMatrix(Nper);
      }
      if (debug) {
        debug5a = Nper.apply(debug5aTemp);
      }
      Nper.selfApply(Sper);

      if (debug) {
        debug5 = new DoubleMatrix(Nper);
      }
      // M warps the truncated pyramid into the parallel box, so after dividing by w the front
      // plane lands at z = 0 and the back plane at z = -1, as in the parallel branch.
      Nper.selfApply(M);
      theN = new DoubleMatrix(Nper);

    }//end perspective only code
  }


  /**
   * vrpPrimeZ is VRP's z after TCOP, that is -PRP.z. The two scales give a pyramid with sides x =
   * ±z and y = ±z and put the back plane at z = -1. Example: PRP z = 10, front 5 and back -5 give
   * vrpPrimeZ = -10, factor 1/15 and newZmin = -(-5)/(-15) = -1/3. vrpPrimeZ + back must not be 0.
   */
  private DoubleMatrix  Build_Sper(DoubleVector PRP, double umin, double umax, double vmin, double vmax, double front, double back) {
    vrpPrimeZ = -PRP.getZ();

    double shearX = -2 * vrpPrimeZ / (umax - umin);
    double shearY = -2 * vrpPrimeZ / (vmax - vmin);

    DoubleMatrix partone = DoubleMatrix.Scaling(shearX, shearY, 1);

    double factor = -1 / (vrpPrimeZ + back);

    DoubleMatrix parttwo = DoubleMatrix.Scaling(factor, factor, factor);

    newZproj = -vrpPrimeZ / (vrpPrimeZ + back);
    newZmax = -1;
    newZmin = -(vrpPrimeZ + front) / (vrpPrimeZ + back);

    debug5aTemp = partone;

    return partone.apply(parttwo);
  }

  /**
   * With newZmin = -1/3, temp1 = 1.5 and temp2 = 0.5. A point at z = -1/3 gets z' = 0 with w =
   * 1/3, so it stays at 0. One at z = -1 gets z' = -1 with w = 1. newZmin must not be -1.
   */
  private DoubleMatrix Build_Mper() {
    double temp1 = 1 / (1 + newZmin);
    double temp2 = -newZmin / (1 + newZmin);

    return new DoubleMatrix(1,0,0,0, 0,1,0,0, 0,0,temp1,temp2, 0,0,-1,0);
  }


  /**
   * The direction of projection runs from PRP to the window centre on the plane z = 0, and the
   * shear turns it parallel to the z axis. Example: PRP (0,0,10) with centre (1,0) gives DOP
   * (1,0,-10) and shearX 0.1. PRP's z must be nonzero.
   */
  private DoubleMatrix Build_SHpar(DoubleVector PRP, double umin, double umax, double vmin, double vmax) {
    double DOPx = (umax + umin) / 2 - PRP.getX();
    double DOPy = (vmax + vmin) / 2 - PRP.getY();
    double DOPz = 0 - PRP.getZ();

    double shearX = -(DOPx / DOPz);
    double shearY = -(DOPy / DOPz);
    return DoubleMatrix.Shearing(shearX, shearY);
  }

  static public DoubleMatrix getRotationMatrix(DoubleVector VPN, DoubleVector VUP) {
    return Build_R(VPN, VUP);
  }

  /**
   * Rz is the unit VPN, Rx is the unit VUP × Rz, and Ry = Rz × Rx is already unit length. These
   * become the rows, so the matrix maps VPN onto the z axis. VPN must be nonzero and VUP must not
   * be parallel to it, since each norm is used as a divisor.
   */
  static private DoubleMatrix Build_R(DoubleVector VPN, DoubleVector VUP) {
    double VPNbar = VPN.norm();
    DoubleVector Rz = VPN.scale(1 / VPNbar);
    DoubleVector VUPRz = VUP.crossProd(Rz);
    double VUPRzbar = VUPRz.norm();
    DoubleVector Rx = VUPRz.scale(1 / VUPRzbar);
    DoubleVector Ry = Rz.crossProd(Rx);

    return new DoubleMatrix(Rx.getX(), Rx.getY(), Rx.getZ(), 0,
                      Ry.getX(), Ry.getY(), Ry.getZ(), 0,
                      Rz.getX(), Rz.getY(), Rz.getZ(), 0,
                      0, 0, 0, 1);
  }

  public void paint() { // this method does nothing for now
  }

  public void init() {
  }


  /**
   * While either endpoint has a nonzero outcode, the first outside endpoint is moved onto one
   * boundary plane by doSnip, and both codes are recomputed. The loop ends once both codes are 0.
   */
  public FullPoint[] clip(FullPoint first, FullPoint second) {
    int cs1 = CohenS(first.location);
    int cs2 = CohenS(second.location);

    FullPoint[] result = new FullPoint[2];

    while ((cs1 | cs2) > 0) {
      // A shared bit means both ends lie outside the same plane. The result is then first with
      // location (-10,-10,-10), which is outside every plane, and second unchanged.
      if ((cs1 & cs2) > 0) {
        FullPoint temp = new FullPoint(first.wcLocation, new DoubleVector(-10, -10, -10), first.normal);
        result[0] = temp;
        result[1] = second;
        return result;
      }
      if (cs1 > 0) {
        first = doSnip(first, second, cs1);
      }
      else if (cs2 > 0) {
        second = doSnip(second, first, cs2);
      }

      cs1 = CohenS(first.location);
      cs2 = CohenS(second.location);
    }
    result[0] = first;
    result[1] = second;
    return result;
  }

//Performs one snip of a line from an outside point towards the other point.
//The clipping plane is chosen from the CohenS code; location, world location and normal
//are all interpolated to the intersection.
  private FullPoint doSnip(FullPoint outside, FullPoint inside, int code) {

    // temp is the fraction t from inside (t = 0) to outside (t = 1) at the chosen plane. Each axis
    // sets at most one of its two bits, so each test picks the highest bit. Example: code 6 (x >
    // 1, y < -1) clips to x = 1 first.
    DoubleVector target = new DoubleVector(outside.location);
    DoubleVector that = new DoubleVector(inside.location);
    double xt = target.getX() - that.getX();
    double yt = target.getY() - that.getY();
    double zt = target.getZ() - that.getZ();
    double temp;

    DoubleVector newLocation;

    if (code > 31) {  // 32        Plane: Zview   =   0
    //find Tau when Zview = 0
      temp = -(that.getZ() / zt);

      if (temp < 0) {
        System.out.println("............................sign error 31.");
      }
      newLocation = new DoubleVector(that.getX() + xt * temp, that.getY() + yt * temp, 0);

    } else if (code > 15) {  // 16        Plane: Zview   =  -1
    //find Tau when Zview = -1
      temp = (-1 - that.getZ()) / zt;

      if (temp < 0) {
        System.out.println("............................sign error 15.");
      }
      newLocation = new DoubleVector(that.getX() + xt * temp, that.getY() + yt * temp, -1);

    } else if (code > 7) {  // 8         Plane: Xview   =  -1
    ///find Tau when Xview = -1
      temp = (-1 - that.getX()) / xt;

      if (temp < 0) {
        System.out.println("............................sign error 7.");
      }
      if (temp < 0) {
        temp *= -1;
      }

      newLocation = new DoubleVector(-1, that.getY() + yt * temp, that.getZ() + zt * temp);

    } else if (code > 3) {  // 4         Plane: Xview   =   1
    ///find Tau when Xview = 1
      temp = (1 - that.getX()) / xt;

      if (temp < 0) {
        System.out.println("............................sign error 3.");
      }

      newLocation = new DoubleVector(1, that.getY() + yt * temp, that.getZ() + zt * temp);

    } else if (code > 1) {  // 2         Plane: Yview   =  -1
    ///find Tau when Yview = -1
      temp = (-1 - that.getY()) / yt;

      if (temp < 0) {
        System.out.println("............................sign error 1.");
      }
      if (temp < 0) {
        temp *= -1;
      }

      newLocation = new DoubleVector(that.getX() + xt * temp, -1, that.getZ() + zt * temp);

    } else {                // 1         Plane: Yview   =   1
    ///find Tau when Yview = 1
      temp = (1 - that.getY()) / yt;

      if (temp < 0) {
        System.out.println("............................sign error 0.");
      }


      newLocation = new DoubleVector(that.getX() + xt * temp, 1, that.getZ() + zt * temp);
    }

    DoubleVector deltaWC = outside.wcLocation.minus(inside.wcLocation);
    DoubleVector deltaNormal = outside.normal.minus(inside.normal);

    DoubleVector newWC = inside.wcLocation.plus(deltaWC.scale(temp));
    DoubleVector newNormal = inside.normal.plus(deltaNormal.scale(temp));

    return new FullPoint(newWC, newLocation, newNormal);
  }


  /**
   * The bits are 1 for y > 1, 2 for y < -1, 4 for x > 1, 8 for x < -1, 16 for z < -1 and 32 for z
   * > 0. Points on a face count as inside, and w is ignored. Example: (1.5, 0, 0.2) gives 4 + 32 =
   * 36.
   */
  public int CohenS(DoubleVector thePoint) {
    int code = 0;
    if (thePoint.getY() > 1) {
      code++;
    }
    if (thePoint.getY() < -1) {
      code += 2;
    }
    if (thePoint.getX() > 1) {
      code += 4;
    }
    if (thePoint.getX() < -1) {
      code += 8;
    }
    if (thePoint.getZ() < -1) {
      code += 16;
    }
    if (thePoint.getZ() > 0) {
      code += 32;
    }
    return code;
  }

  public FlatPoint project(FullPoint thePoint) {
    return super.project(thePoint);
  }


  /**
   * Pairs the untransformed point with its image under theN, which buildMatrices must already have
   * built.
   */
  public FullPoint VVtoCVV(DoubleVector thePoint) {
    return new FullPoint(thePoint, theN.times(thePoint));
  }

  public void VVtoCVV_debug(DoubleVector thePoint) {

    System.out.println("   ** debug on: " + thePoint);
    System.out.println("   ** -VRP    : " + debug1.times(thePoint));
    System.out.println("   ** -ROT    : " + debug2.times(thePoint));
    if (PT == 0) {
      System.out.println("   ** -SHR    : " + debug3.times(thePoint));
      System.out.println("   ** -Tr2    : " + debug4.times(thePoint));
      System.out.println("   ** -done   : " + theN.times(thePoint));
    } else {
      System.out.println("   ** -TCOP   : " + debug3.times(thePoint));
      System.out.println("   ** -SHpar  : " + debug4.times(thePoint));
      System.out.println("   ** -Sper.1   : " + debug5a.times(thePoint));
      System.out.println("   ** -Sper   : " + debug5.times(thePoint));
      System.out.println("   ** -done   : " + theN.times(thePoint));
    }
  }

  public void VVtoCVV_debug2(DoubleVector thePoint) {
    // *** extra debug stuff ***
    // This places the point at the end of the line, and ajusts
    // it to scale with the window.
    // *** ------ --------- ------ ***

    DoubleVector debug7 = PT == 0 ? null : debug5.times(thePoint);
    DoubleVector debug8 = theN.times(thePoint);
    DoubleMatrix adjust1 = DoubleMatrix.TranslationReverse(new DoubleVector(0, 0, -.5));

    double factor = PRP.norm() * 1.5;
    DoubleVector homogeneous = new DoubleVector(debug8);
    homogeneous.set_nth(3, 1);

    DoubleVector finalDV = adjust1.times(homogeneous);

    // *** ------ --------- ------ ***

    System.out.println("   ** debug on: " + thePoint);
    System.out.println("   ** -VRP    : " + debug1.times(thePoint));
    System.out.println("   ** -ROT    : " + debug2.times(thePoint));
    if (PT == 0) {
      System.out.println("   ** -SHR    : " + debug3.times(thePoint));
      System.out.println("   ** -Tr2    : " + debug4.times(thePoint));
      System.out.println("   ** -done   : " + theN.times(thePoint));
    } else {
      System.out.println("   ** -TCOP   : " + debug3.times(thePoint));
      System.out.println("   ** -SHpar  : " + debug4.times(thePoint));
      System.out.println("   ** -Sper.1   : " + debug5a.times(thePoint));
      System.out.println("   ** -Sper   : " + debug5.times(thePoint));
      System.out.println("   ** -done   : " + theN.times(thePoint));
    }
  }

  /**
   * Example: an 800 by 600 window gives 300, and with a PRP length of 10 both screenDimX and
   * screenDimY become 3000. Using the smaller side keeps the scaling equal on both axes.
   */
  public void linkCameraToWindow(int theScreenDimX, int theScreenDimY) {
    // This tells the camera how big the window is, that the user is 
    // looking at thru the camera. This makes it possible to scale 
    // and translate objects tracked by the Camera. 

    screenDimX = screenDimY = Math.min(theScreenDimX, theScreenDimY) / 2.0;

    double p = PRP.norm();
    screenDimX *= p;
    screenDimY *= p;

  }
}
