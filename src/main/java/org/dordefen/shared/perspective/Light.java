/*
 * A point light with per-channel intensities; Lighting subtracts a surface point from position to
 * get the light direction.
 */
package org.dordefen.shared.perspective;

public class Light {
	public double RedIntensity;
	public double GreenIntensity;
	public double BlueIntensity;
	public DoubleVector position;
	public Light() {
	}
	public Light(double red, double green, double blue, DoubleVector pos) {
		RedIntensity = red;
		GreenIntensity = green;
		BlueIntensity = blue;
		position = pos;
	}
}
