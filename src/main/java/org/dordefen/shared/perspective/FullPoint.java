/*
 * Holds one vertex in two spaces: its world location, and its location and normal in flat view
 * space. The constructors copy each vector they get, and giveLocation returns a copy, so callers
 * cannot alter location through it. toString prints [null] for any vector left unset, such as
 * normal after the two-argument constructor.
 */
package org.dordefen.shared.perspective;

public class FullPoint {
	// first one, in three space
	public DoubleVector wcLocation;
	
	// in flat view space (3d axis + perspective)
	public DoubleVector location;

	// in flat view space, too
	public DoubleVector normal;

	public FullPoint() {
	}

	public FullPoint(DoubleVector theWcLocation, DoubleVector theLocation,
		DoubleVector theNormal) {
		wcLocation = new DoubleVector(theWcLocation);
		location = new DoubleVector(theLocation);
		normal = new DoubleVector(theNormal);
	}

	public FullPoint(DoubleVector theWcLocation, DoubleVector theLocation) {
		wcLocation = new DoubleVector(theWcLocation);
		location = new DoubleVector(theLocation);
	}

	public DoubleVector giveLocation() {
		return new DoubleVector(location);
	}
	
	public void paint() {}
	public void init() {}
	public String toString() {
		String result = "a Full Point, wcLocation:";
		if (wcLocation == null) {
			result += "[null]";
		} else {
			result += wcLocation.toString();
		}
		result += " location:";
		if (location == null) {
			result += "[null]";
		} else {
			result += location.toString();
		}
		result += " normal:";
		if (normal == null) {
			result += "[null]";
		} else {
			result += normal.toString();
		}
		result += "\n";
		return result;
	}
}
