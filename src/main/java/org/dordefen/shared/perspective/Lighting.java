/*
 * Colours FlatPoints from up to four lights plus an ambient term. finalize must run after the
 * lights are added, since it derives the ambient intensities that calculate_lambertian reads.
 * calculate_specular first runs calculate_lambertian, then adds a highlight per light, and both
 * clamp each channel to 1.0.
 */
package org.dordefen.shared.perspective;

public class Lighting {
	
	public Light[] theLights = new Light[4];
	public int numLights = 0;
	public double IaRed;
	public double IaGreen;
	public double IaBlue;
	
	public void addLight(Light newLight) {
		// The array holds four lights; a fifth is reported on standard output and dropped, leaving
		// numLights at 4.
		if (numLights == 4) {
			System.out.println(" *** too many lights! ***");
		} else {
			theLights[numLights] = newLight;
			numLights ++;
		}
	}
	
	public void calculate_lambertian(FlatPoint thePoint, Color2 theObjectColor) {
		double ambRed = IaRed * theObjectColor.Red.Kambient;
		double ambGreen = IaGreen * theObjectColor.Green.Kambient;
		double ambBlue = IaBlue * theObjectColor.Blue.Kambient;
		
		double diffRed = 0;
		double diffGreen = 0;
		double diffBlue = 0;

		double angle = 0; //cos of the angle between light and normal
		DoubleVector current_point = thePoint.originalxyz.dehomogenize();
		DoubleVector nBar = thePoint.normal.dehomogenize();
		DoubleVector lBar;
		for (int count=0; count<numLights; count++) {
			lBar = theLights[count].position.minus(current_point);
			// lBar is scaled to unit length so the dot product below is the cosine; nBar is used
			// as given and is not normalized here.
			lBar.selfScale(1.0 / lBar.norm());
			angle = nBar.dot(lBar);
			// A light at or behind the surface (cosine not above zero) adds no diffuse light.
			if (angle > 0) {
				diffRed += theLights[count].RedIntensity * 
						theObjectColor.Red.Odiffuse * angle;
				diffGreen += theLights[count].GreenIntensity * 
						theObjectColor.Green.Odiffuse * angle;
				diffBlue += theLights[count].BlueIntensity * 
						theObjectColor.Blue.Odiffuse * angle;			
			}
		}
		
		thePoint.red = ambRed + diffRed;
		thePoint.green = ambGreen + diffGreen;
		thePoint.blue = ambBlue + diffBlue;
		
		// For example, ambient 0.3 plus diffuse 0.9 gives 1.2, which is clamped to 1.0.
		if (thePoint.red > 1.0) {
			thePoint.red = 1.0;
		}
		if (thePoint.green > 1.0) {
			thePoint.green = 1.0;
		}
		if (thePoint.blue > 1.0) {
			thePoint.blue = 1.0;
		}
	}

	//sets the point's colour: the Lambertian ambient and diffuse terms plus, for
	//each light, the specular term from the reflection angle seen from thePOV
	public void calculate_specular(FlatPoint thePoint, Color2 theObjectColor,
		DoubleVector thePOV) {
		calculate_lambertian(thePoint, theObjectColor);
		double redAngle = 0; double greenAngle = 0; double blueAngle = 0;
		double angle = 0; double angle2 = 0;//cos(angle between normal and light)
		DoubleVector current_point = thePoint.originalxyz.dehomogenize();
		DoubleVector nBar = thePoint.normal.dehomogenize();
		DoubleVector vBar = thePOV.minus(current_point);
		DoubleVector rBar = null;
		DoubleVector lBar = null;
		vBar.selfScale(1.0 / vBar.norm());
		DoubleVector direction = null;
		DoubleVector mirror = null;
		redAngle = 1.0; greenAngle = 1.0; blueAngle = 1.0;
		for (int count=0; count<numLights; count++) {
			lBar = theLights[count].position.minus(current_point);
			lBar.selfScale(1.0 / lBar.norm());
			angle = nBar.dot(lBar);
			if (angle > 0) {
				// These steps build the reflection r = l + 2(n(n·l) − l); with n=(0,0,1) and
				// l=(0.6,0,0.8), n·l is 0.8, direction is (-0.6,0,0) and r is (-0.6,0,0.8).
				mirror = nBar.scale(angle);
				direction = mirror.minus(lBar);
				rBar = lBar.plus(direction);
				rBar.selfPlus(direction);
				rBar.selfScale(1.0 / rBar.norm());
				angle2 = vBar.dot(rBar);
				// The highlight only appears when the viewer lies on the reflected side; a larger
				// exponent narrows it, e.g. 0.9 to the power 10 is about 0.35.
				if (angle2 > 0) {
					blueAngle = Math.pow(angle2, theObjectColor.Blue.specularExponent);
					greenAngle = Math.pow(angle2, theObjectColor.Green.specularExponent);
					redAngle = Math.pow(angle2, theObjectColor.Red.specularExponent);
					thePoint.red += theLights[count].RedIntensity * theObjectColor.Red.Kspecular * redAngle;
					thePoint.green += theLights[count].GreenIntensity * theObjectColor.Green.Kspecular * greenAngle;
					thePoint.blue += theLights[count].BlueIntensity * theObjectColor.Blue.Kspecular * blueAngle;
				}
			}
		}
		// The specular terms are added after calculate_lambertian clamped, so each channel is
		// clamped again.
		thePoint.red = Math.min(thePoint.red, 1.0);
		thePoint.green = Math.min(thePoint.green, 1.0);
		thePoint.blue = Math.min(thePoint.blue, 1.0);
	}

	
	/**
	 * Ambient intensity is 0.3 of the summed light intensities; red intensities 1.0 and 0.5 give
	 * IaRed 0.45.
	 */
	public void finalize() {
		IaRed = 0;
		IaGreen = 0;
		IaBlue = 0;
		for (int count=0; count<numLights; count++) {
			IaRed += theLights[count].RedIntensity * .3;
			IaGreen += theLights[count].GreenIntensity * .3;
			IaBlue += theLights[count].BlueIntensity *.3;
		}
	}

}
