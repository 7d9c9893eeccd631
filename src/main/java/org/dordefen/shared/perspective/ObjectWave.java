package org.dordefen.shared.perspective;

/**
 * ObjectWave describes the color of some vertices. it holds the Kambient,
 * Odiffuse, and Kspecular, which are used by the Lighting class.
 **/
public class ObjectWave {
	/**
	 * Each instance describes one colour channel, and Color2 holds one per channel.
	 */
	public double Kambient; //ambient reflection coefficient
	public double Odiffuse; //diffuse color
	public double Kspecular; //specular reflection coefficient
	public int specularExponent; //shininess (specular power)
		
	public ObjectWave() {
	}

	public ObjectWave(double amb, double diff, double spec, int se) {
		Kambient = amb;
		Odiffuse = diff;
		Kspecular = spec;
		specularExponent = se;
	}
	
	public ObjectWave(ObjectWave old) {
		Kambient = old.Kambient;
		Odiffuse = old.Odiffuse;
		Kspecular = old.Kspecular;
		specularExponent = old.specularExponent;
	}
}
