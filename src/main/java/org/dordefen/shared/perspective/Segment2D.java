/*
 * Holds a segment as two integer points plus a depth for each end.
 */
package org.dordefen.shared.perspective;

public class Segment2D {
	private IntVector first;
	private IntVector second;
	
	public double firstZ;
	public double secondZ;
	
	/**
	 * The int casts truncate toward zero, so 2.9 becomes 2.
	 */
	public Segment2D(double x1, double y1, double z1, double x2, double y2, double z2) {
		first=new IntVector((int)x1, (int)y1);
		second=new IntVector((int)x2, (int)y2);
		
		firstZ=z1;
		secondZ=z2;
	}

	/**
	 * Shares the endpoint objects and leaves both depths at 0.0.
	 */
	public Segment2D (Segment2D oldSegment) {
		first=oldSegment.getFirst();
		second=oldSegment.getSecond();
	}
	

	public void paint() { }
	
	public void init() {}
	
	public IntVector getFirst() {
		return first;
	}
	public IntVector getSecond() {
		return second;
	}
}
