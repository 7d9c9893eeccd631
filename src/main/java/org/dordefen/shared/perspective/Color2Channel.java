package org.dordefen.shared.perspective;

public class Color2Channel {

	double Odiffuse;               //Environment diffuse reflection coefficient
	double Kambient;               //Ambient light level, exposure value.
	
	
	public Color2Channel(double diffLvl, double ambLvl) {
		Odiffuse = diffLvl;
		Kambient = ambLvl;
	}
	
	/**
	 * Copies both values; later changes to src don't reach this.
	 */
	public Color2Channel(Color2Channel src) {
		Odiffuse = src.Odiffuse;
		Kambient = src.Kambient;
 	}
}
