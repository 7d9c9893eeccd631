package org.dordefen.shared.perspective;

import java.awt.Graphics;

/**
 * A planar polygon in world space with per-vertex normals, drawn by clipping, projecting and
 * scan-converting into a z-buffer.
 */
public class Polygon3D {
	// contains information for a single polygon:   3D points, color.
	
	private DoubleVector[] thePoints = new DoubleVector[20];
		// points are specified in homogeneous world coordinates.
	private DoubleVector[] normals;
	/**
	 * Count of filled slots in thePoints; entries at or above it are null.
	 */
	private int numPoints=0;
	private Color2 theObjectColor;
	private DoubleVector normal;
	
	public void addPoint(DoubleVector thePoint) {
		// add a single point to the polygon.
		// specified in homogeneous coordinates.
		
		thePoints[numPoints]=thePoint;
		numPoints++;
	}
		
	public void paint()
        {}
	public void init () 
	{ }

	public void setColor(Color2 newObjectColor) {
		// set the color for the polygon.
		
		theObjectColor=newObjectColor;
		
		// compute a surface normal (in homogeneous coordinates) for use
		// with the lighting
		
		DoubleVector first = thePoints[1].dehomogenize();
		DoubleVector second = thePoints[2].dehomogenize();
		DoubleVector zero = thePoints[0].dehomogenize();
		first.selfMinus(zero);
		second.selfMinus(zero);
		normal=first.crossProd(second);

		// normalize
		normal.selfScale(1.0/normal.norm());

		// add in W component to make homogeneous.
		normal=normal.homogenize();
		
		// Every vertex starts with the flat face normal; find_normals may later replace these with
		// averaged ones. Points added after this call get no normal slot.
		normals=new DoubleVector[numPoints];
		for(int count=0; count<numPoints; count++) {
			normals[count]=new DoubleVector(normal);
		}
	}
	
	/**
	 * Requires setColor to have run first, since it fills the normals array sized at that time.
	 */
	public void find_normals(Polyhedron mother) {
		// ask the polyhedron for the averaged normal at each vertex.
		// Should call this AFTER reading in all polygons.
		
		for(int count=0; count<numPoints; count++) {
			normals[count]=mother.query(thePoints[count]);
		}
	}
	
	public boolean has_vertex(DoubleVector vertex) {
		for(int count=0; count<numPoints; count++) {
			if (thePoints[count].equals(vertex)) {
				return true;
			}
		}
		return false;
	}
	
	public DoubleVector get_normal() {
		return normal;
	}

	/**
	 * Ignores a polygon that clips to fewer than three points.
	 */
	public void draw_gouraud(CameraBasic theCamera, ZBuffer2 theZbuffer, Lighting theLighting, D2Window window) {
		// transform into CVV, clip and project the points, compute the Lambertian
		// lighting at each vertex, then scan-convert while interpolating the
		// red, green and blue components along each span.
		
		FullPoint[] processed = new FullPoint[numPoints];
		
		// transform each point into CVV.  But remember to retain normal information.
		
		int count;
		for(count=0; count<numPoints; count++) {
			processed[count]=theCamera.VVtoCVV(thePoints[count]);
			processed[count].normal=normals[count];
		}

		// clip and project each edge, keeping the surviving points.
		
		int numOk=0;
		// Each edge can contribute at most two points, so twice the vertex count bounds the kept
		// points.
		FlatPoint[] theOk = new FlatPoint[numPoints*2];
		for(count=0; count<numPoints-1; count++) {
			numOk=extract(theOk, numOk, processed[count], processed[count+1], theCamera);
		}
		// count equals numPoints-1 here, so this closes the loop from the last vertex back to the
		// first.
		numOk=extract(theOk, numOk, processed[count], processed[0], theCamera);
		
		if (numOk<3) return;
		// The closing edge can end on the first kept point; dropping the duplicate keeps a segment
		// from being degenerate.
		if (theOk[numOk-1].equals(theOk[0])) {
			numOk--;
		}
		
		
		// data structures
		FlatSegment[] segments = new FlatSegment[numOk];
		int number = numOk;


		// compute the lighting at each vertex
		for(count=0; count<number; count++) {
			// Lighting must run before FlatSegments are built so each segment carries its endpoint
			// colors.
			theLighting.calculate_lambertian(theOk[count], theObjectColor);
		}

		
		// next, put the segments into a data array, so that they can be sorted
			
		
		for(count=0; count<numOk-1; count++) {
			segments[count] = new FlatSegment(theOk[count], theOk[count+1]);
		}
		segments[count] = new FlatSegment(theOk[count], theOk[0]);
				
		// the hiddenline elimination!
		int y1 = segments[0].getY1();
		int x2 = segments[0].getX2();
		int y0, y2;
		y2 = y0 = segments[0].getY2();
		double z2 = segments[0].two.z;
		
		for (count=1; count<number; count++) {
			if (segments[count].getY2() > y2)
				if (y1 > y2)
					theZbuffer.writeZ(x2, y2, z2,
						(int)(255*segments[count].one.red),
						(int)(255*segments[count].one.green),
						(int)(255*segments[count].one.blue),
						window);
					
			y1=y2;
			x2=segments[count].getX2();
			y2=segments[count].getY2();
			z2 = segments[count].two.z;
			
		}
		// count is number after the loop; stepping back points it at the last segment for the
		// wrap-around vertex check against y0.
		count--;
		if (y1 > y2)
			if (y2 < y0)
				theZbuffer.writeZ(x2, y2, z2,
					(int)(255*segments[count].two.red),
					(int)(255*segments[count].two.green),
					(int)(255*segments[count].two.blue),
					window);

		// Scan conversion!  (1. sort the edges.)
		segments=sortSegments4(number, segments);
				
		FlatPoint[] edges = new FlatPoint[number];
		int tip;  // index into edge array.
		
		// go down the y-axis, adding and removing active edges.  active flag does
		// this most cheaply.  Done when every edge has been added and none
		// remain active.
		
		int active=0;
		
		int currentY;
		int drawcount;
		int numadded=0;
		int numValues;
		
		
		// since the gouraud interpolation is actually interpolation of the red,
		// green, and blue components, not coordinates, this is rather simple.
		double newDeltaZ, newDeltaR, newDeltaG, newDeltaB;
		
		// began get the ball rolling.
		for(count=0; count<number; count++) {
			segments[count].prep_gouraud();
		};
		
		// next: scan the flats, then sort them, then draw the pixels between each
		// pair.   The flats now have red, blue, and green components.  Lambertian.
		
		// find the first row of the scan-conversion

		currentY = segments[0].one.y;
		
		
		// *** at this point, we are ready to begin the actual scan conversion

		while ((numadded<number) || (active!=0)) {
			// 2. see if there are any new active edges to be added.  Add them at appropriate points.
			// 3. if active, interpolate, in which case, see if it has expired.   If so,
			//    skip it; if not, report the new point, and move it over one square.
			// 4. sort the numbers and fill the pixels in between.
			// 5. move onto the next value of y, and do it all over.
			
			while ((numadded<number) && (segments[numadded].one.y == currentY)) {
				// Integer Bresenham-style stepping: increment accumulates numerator per row and
				// each overflow past denominator moves currentX by one, leftward when the slope
				// was negative.
				segments[numadded].active=true;
				if (segments[numadded].numerator>0) {
					segments[numadded].increment=segments[numadded].denominator;
				} else {
					segments[numadded].angle=true;
					segments[numadded].increment=1;
					segments[numadded].numerator=-segments[numadded].numerator;
				}
				numadded++;  // the next one up next time around.
				active++;
			}

			numValues=0;
			for(count=0; count<number; count++) {
				if (segments[count].active==true) {
					// An edge is retired on its top row without contributing, so a shared vertex
					// is counted once by the edge that continues upward.
					if (segments[count].two.y==currentY) {
						segments[count].active=false;
						active--;
					} else {
						edges[numValues]=segments[count].interpolate_gouraud(currentY);
						numValues++;
						segments[count].increment=segments[count].increment+segments[count].numerator;
						// the following increments or decrements currentX, as appropriate.
						if (segments[count].angle == false) {
							while (segments[count].increment>segments[count].denominator) {
								segments[count].currentX++;
								segments[count].increment=segments[count].increment-segments[count].denominator;
							}
						} else {
							while (segments[count].increment>segments[count].denominator) {
								segments[count].currentX--;
								segments[count].increment=segments[count].increment-segments[count].denominator;
							}
						}
					}
					
				}
			}
			// Pairs of sorted crossings bound the spans to fill; an odd count means the pairing
			// breaks.
			sortValues4(edges, numValues);
			
			
			if (numValues>0) {
				int span_width;
				for (tip=0; tip<numValues; tip+=2) {
					if (numValues-tip==1) {
						System.out.println("odd (complex concavity?) problem!");
					}
					if (edges[tip].x > edges[tip+1].x) {
						System.out.println(" *** value sorting problem. ***");
					}
	
					// A span of zero width divides by zero, giving infinite or NaN deltas.
					span_width = edges[tip+1].x - edges[tip].x;
					newDeltaZ=(edges[tip+1].z - edges[tip].z)/span_width;
					newDeltaR=(edges[tip+1].red - edges[tip].red)/span_width;
					newDeltaG=(edges[tip+1].green - edges[tip].green)/span_width;
					newDeltaB=(edges[tip+1].blue - edges[tip].blue)/span_width;
	
					for(drawcount=edges[tip].x; drawcount<edges[tip+1].x; drawcount++) {
						int factor_temp = drawcount-edges[tip].x;
	
						theZbuffer.writeZ(drawcount, currentY, edges[tip].z + factor_temp*newDeltaZ,
							(int)((edges[tip].red + factor_temp*newDeltaR)*255),
							(int)((edges[tip].green + factor_temp*newDeltaG)*255),
							(int)((edges[tip].blue + factor_temp*newDeltaB)*255),
							window);

					}
				}
		
			}
			currentY++;
		}
	}
	
	/**
	 * Clips src-dest and appends the projected survivors, skipping a point equal to the last kept
	 * one. Returns the new count.
	 */
	public int extract(FlatPoint[] keepers, int numKept,
			FullPoint src, FullPoint dest,
			CameraBasic theCamera) {
		// numkept is the number of keepers.
		
		FullPoint[] tempSegment;
		FlatPoint first, second;
		
		tempSegment=theCamera.clip(src, dest);
					
		// An x of -10 is what this code reads as the whole segment being clipped away.
		if (tempSegment[0].location.getX()!=-10) {
			
			first=theCamera.project(tempSegment[0]);
			second=theCamera.project(tempSegment[1]);
			
			// skip points that repeat the previous one
			if (numKept==0) {
				keepers[numKept]=first;
				numKept++;
			} else if (!keepers[numKept-1].equals(first)) {
				keepers[numKept]=first;
				numKept++;
			}
			if (!keepers[numKept-1].equals(second)) {
				keepers[numKept]=second;
				numKept++;
			}
		}
		return numKept;
	}
	
	/**
	 * Insertion sort by x in place over the first howMany entries; fine for the few crossings per
	 * row.
	 */
	private void sortValues4(FlatPoint[] dataArray, int howMany) {
		FlatPoint temp;

		for(int c1=1; c1<howMany; c1++) {
			for(int c2=c1; c2>0; c2--) {
				if (dataArray[c2-1].x > dataArray[c2].x) {
					temp=dataArray[c2-1];
					dataArray[c2-1]=dataArray[c2];
					dataArray[c2]=temp;
				}
			}
		}
	}


	/**
	 * Selection sort returning a new array; ties keep the last matching segment because of <=.
	 */
	public FlatSegment[] sortSegments4(int total, FlatSegment[] theData) {
		// let's copy to another place.
		// sort on the lower y coordinate of each segment.   Since there are
		// only a few segments, just use a simple selection sort.
	
		FlatSegment[] thesegments = new FlatSegment[total];
		boolean[] used = new boolean[total]; // everything should default to false.
		
		int lowy, low, theLower, theHigher;

		// initialize the used array
		for (int count=0; count<total; count++) {
			used[count]=false;
		}
		
		// find the segment with the lowest y value that hasn't been used yet.
		
		for (int count=0; count<total; count++) {
			// Any segment whose lower y is above 32000 is never picked, leaving low at -1 and
			// throwing.
			lowy=32000;  // above any expected y value
			low=-1;  // to force a programming error if it doesn't get initialized.
			for(int count2=0; count2<total; count2++) {
				if (!used[count2]) {
					theLower=theData[count2].getY1();
					theHigher=theData[count2].getY2();
					if (theLower> theHigher) {
						theLower=theHigher;
					}
					if (theLower <= lowy) {
						low=count2;
						lowy=theLower;
					}
				}
			}
			used[low]=true;
			// orient the segment so that it starts at its lower end.
			
			if (theData[low].getY1() == lowy) {
				thesegments[count]=theData[low];
			} else {
				// Reversed so one is always the lower endpoint, which the scan loop relies on.
				thesegments[count]=theData[low].opposite();
			}
		}
		
		return thesegments;
	}
	
	/**
	 * Same pipeline as draw_gouraud, but lighting is recomputed per pixel from interpolated
	 * normals and positions.
	 */
	public void draw_phong(CameraBasic theCamera, ZBuffer2 theZbuffer, Lighting theLighting, D2Window window) {
		// transform into CVV, clip and project the points, then scan-convert
		// while interpolating the normal and world location along each span,
		// computing the specular lighting for each pixel that passes the z-buffer.
		
		System.out.println(" --- phong/specular drawing a polygon\u0160 --- ");
		FullPoint[] processed = new FullPoint[numPoints];
		
		// transform each point into CVV.  But remember to retain normal information.
		
		int count;
		for(count=0; count<numPoints; count++) {
			processed[count]=theCamera.VVtoCVV(thePoints[count]);
			processed[count].normal=normals[count];
		}

		// clip and project each edge, keeping the surviving points.
		
		int numOk=0;
		FlatPoint[] theOk = new FlatPoint[numPoints*2];
		for(count=0; count<numPoints-1; count++) {
			numOk=extract(theOk, numOk, processed[count], processed[count+1], theCamera);
		}
		numOk=extract(theOk, numOk, processed[count], processed[0], theCamera);
		
		if (numOk<3) return;
		if (theOk[numOk-1].equals(theOk[0])) {
			numOk--;
		}
		
		// data structures
		FlatSegment[] segments = new FlatSegment[numOk];
		int number = numOk;


		// compute the lighting at each vertex
		for(count=0; count<number; count++) {
			theLighting.calculate_specular(theOk[count], theObjectColor, theCamera.wcPRP);
		}

		
		// next, put the segments into a data array, so that they can be sorted
			
		
		for(count=0; count<numOk-1; count++) {
			segments[count] = new FlatSegment(theOk[count], theOk[count+1]);
		}
		segments[count] = new FlatSegment(theOk[count], theOk[0]);
				
		// the hiddenline elimination!
		int y1 = segments[0].getY1();
		int x2 = segments[0].getX2();
		int y0, y2;
		y2 = y0 = segments[0].getY2();
		double z2 = segments[0].two.z;
		
		for (count=1; count<number; count++) {
			if (segments[count].getY2() > y2)
				if (y1 > y2)
					theZbuffer.writeZ(x2, y2, z2,
						(int)(255*segments[count].one.red),
						(int)(255*segments[count].one.green),
						(int)(255*segments[count].one.blue),
						window);
					
			y1=y2;
			x2=segments[count].getX2();
			y2=segments[count].getY2();
			z2 = segments[count].two.z;
			
		}
		count--;
		if (y1 > y2)
			if (y2 < y0)
				theZbuffer.writeZ(x2, y2, z2,
					(int)(255*segments[count].two.red),
					(int)(255*segments[count].two.green),
					(int)(255*segments[count].two.blue),
					window);

		// Scan conversion!  (1. sort the edges.)
		segments=sortSegments4(number, segments);
				
		FlatPoint[] edges = new FlatPoint[number];
		int tip;  // index into edge array.
		
		// go down the y-axis, adding and removing active edges.  active flag does
		// this most cheaply.  Done when every edge has been added and none
		// remain active.
		
		int active=0;
		
		int currentY;
		int drawcount;
		int numadded=0;
		int numValues;
		
		
		// the phong interpolation interpolates the normal and the world location,
		// and the lighting is computed for every pixel.
		double newDeltaZ;
		DoubleVector newDeltaNormal;
		DoubleVector newDeltaWcLocation;
		
		// began get the ball rolling.
		for(count=0; count<number; count++) {
			segments[count].prep_phong();
		};
		
		// next: scan the flats, then sort them, then draw the pixels between each
		// pair.
		
		// find the first row of the scan-conversion

		currentY = segments[0].one.y;
		
		
		// *** at this point, we are ready to begin the actual scan conversion

		while ((numadded<number) || (active!=0)) {
			// 2. see if there are any new active edges to be added.  Add them at appropriate points.
			// 3. if active, interpolate, in which case, see if it has expired.   If so,
			//    skip it; if not, report the new point, and move it over one square.
			// 4. sort the numbers and fill the pixels in between.
			// 5. move onto the next value of y, and do it all over.
			
			while ((numadded<number) && (segments[numadded].one.y == currentY)) {
				segments[numadded].active=true;
				if (segments[numadded].numerator>0) {
					segments[numadded].increment=segments[numadded].denominator;
				} else {
					segments[numadded].angle=true;
					segments[numadded].increment=1;
					segments[numadded].numerator=-segments[numadded].numerator;
				}
				numadded++;  // the next one up next time around.
				active++;
			}

			numValues=0;
			for(count=0; count<number; count++) {
				if (segments[count].active==true) {
					if (segments[count].two.y==currentY) {
						segments[count].active=false;
						active--;
					} else {
						edges[numValues]=segments[count].interpolate_phong(currentY);
						numValues++;
						segments[count].increment=segments[count].increment+segments[count].numerator;
						// the following increments or decrements currentX, as appropriate.
						if (segments[count].angle == false) {
							while (segments[count].increment>segments[count].denominator) {
								segments[count].currentX++;
								segments[count].increment=segments[count].increment-segments[count].denominator;
							}
						} else {
							while (segments[count].increment>segments[count].denominator) {
								segments[count].currentX--;
								segments[count].increment=segments[count].increment-segments[count].denominator;
							}
						}
					}
					
				}
			}
			
			
			// Sorting only when values exist, unlike the Gouraud versions, which sort an empty
			// range harmlessly.
			if (numValues>0) {
				sortValues4(edges, numValues);

				for (tip=0; tip<numValues; tip+=2) {
					if (numValues-tip==1) {
						System.out.println("odd (complex concavity?) problem!");
					}
					if (edges[tip].x > edges[tip+1].x) {
						System.out.println(" *** value sorting error. ****");
					}
	
					// A span of zero width divides by zero, giving infinite or NaN steps.
					double temp = (edges[tip+1].x - edges[tip].x);
					newDeltaZ=(edges[tip+1].z - edges[tip].z)/temp;
					// per-pixel steps of the normal and the world location
					newDeltaNormal = edges[tip+1].normal.minus(edges[tip].normal);
					newDeltaNormal.selfScale(1.0/temp);
					newDeltaWcLocation = edges[tip+1].originalxyz.minus(edges[tip].originalxyz);
					newDeltaWcLocation.selfScale(1.0/temp);
	
					for(drawcount=edges[tip].x; drawcount<edges[tip+1].x; drawcount++) {
						double factor_temp = drawcount-edges[tip].x;
	
						double tempZ = edges[tip].z + factor_temp*newDeltaZ;

						// make sure we draw closest			
						if (theZbuffer.query(drawcount, currentY, tempZ)) {
							// let's put temporary contents in a point.
							DoubleVector tempNormal = edges[tip].normal.plus(newDeltaNormal.scale(factor_temp));
							// Linear interpolation shortens the normal between vertices, so it is
							// renormalized before lighting.
							tempNormal.selfScale(1.0/tempNormal.norm());
							tempNormal=tempNormal.homogenize();

							// and interpolate the true location too
							DoubleVector tempWcLocation = edges[tip].originalxyz.plus(newDeltaWcLocation.scale(factor_temp));
							tempWcLocation=tempWcLocation.homogenize();
							
							FlatPoint tempPoint = new FlatPoint(drawcount, tempZ, tempNormal, tempWcLocation);
							theLighting.calculate_specular(tempPoint, theObjectColor, theCamera.wcPRP);

							theZbuffer.force(drawcount, currentY, tempZ,
								(int)(255*tempPoint.red),
								(int)(255*tempPoint.green),
								(int)(255*tempPoint.blue),
								window);
						}

					}
				}
		
			}
			currentY++;
		}
	}
	
	/**
	 * Only outlines the clipped polygon; no lighting or depth.
	 */
	public void new_draw_phong(Graphics g, CameraBasic theCamera) {
		// like the phong function, except that the scan-conversion
		// is done very simply, with the plain draw of each segment.
		// ignores the z-buffer.
		
		FullPoint[] processed = new FullPoint[numPoints];
		
		// transform each point into CVV.  But remember to retain normal information.
		
		int count;
		for(count=0; count<numPoints; count++) {
			processed[count]=theCamera.VVtoCVV(thePoints[count]);
			processed[count].normal=normals[count];
		}

		// clip and project each edge, keeping the surviving points.
		
		int numOk=0;
		FlatPoint[] theOk = new FlatPoint[numPoints*2];
		for(count=0; count<numPoints-1; count++) {
			numOk=extract(theOk, numOk, processed[count], processed[count+1], theCamera);
		}
		numOk=extract(theOk, numOk, processed[count], processed[0], theCamera);
		
		if (numOk<3) return;
		if (theOk[numOk-1].equals(theOk[0])) {
			numOk--;
		}
		
		// data structures
		FlatSegment[] segments = new FlatSegment[numOk];

		for(count=0; count<numOk-1; count++) {
			segments[count] = new FlatSegment(theOk[count], theOk[count+1]);
		}
		segments[count] = new FlatSegment(theOk[count], theOk[0]);
		
		for (count=0; count<numOk; count++) {
			segments[count].plain_draw(g);
		}
	}
	
	/**
	 * Points must be given in boundary order; their winding sets the face normal.
	 */
	public static Polygon3D newSquare(DoubleVector pt1, DoubleVector pt2,
			DoubleVector pt3, DoubleVector pt4, Color2 c)
	{
		Polygon3D square = new Polygon3D();
		square.addPoint(pt1);
		square.addPoint(pt2);
		square.addPoint(pt3);
		square.addPoint(pt4);
		
		square.setColor(c);
		return square;
	}
	
	/**
	 * Identical to draw_gouraud.
	 */
	public void draw_gouraud2(CameraBasic theCamera, ZBuffer2 theZbuffer, Lighting theLighting, D2Window window) {
		// transform into CVV, clip and project the points, compute the Lambertian
		// lighting at each vertex, then scan-convert while interpolating the
		// red, green and blue components along each span.
		
		FullPoint[] processed = new FullPoint[numPoints];
		
		// transform each point into CVV.  But remember to retain normal information.
		
		int count;
		for(count=0; count<numPoints; count++) {
			processed[count]=theCamera.VVtoCVV(thePoints[count]);
			processed[count].normal=normals[count];
		}

		// clip and project each edge, keeping the surviving points.
		
		int numOk=0;
		FlatPoint[] theOk = new FlatPoint[numPoints*2];
		for(count=0; count<numPoints-1; count++) {
			numOk=extract(theOk, numOk, processed[count], processed[count+1], theCamera);
		}
		numOk=extract(theOk, numOk, processed[count], processed[0], theCamera);
		
		if (numOk<3) return;
		if (theOk[numOk-1].equals(theOk[0])) {
			numOk--;
		}
		
		
		// data structures
		FlatSegment[] segments = new FlatSegment[numOk];
		int number = numOk;


		// compute the lighting at each vertex
		for(count=0; count<number; count++) {
			theLighting.calculate_lambertian(theOk[count], theObjectColor);
		}

		
		// next, put the segments into a data array, so that they can be sorted
			
		
		for(count=0; count<numOk-1; count++) {
			segments[count] = new FlatSegment(theOk[count], theOk[count+1]);
		}
		segments[count] = new FlatSegment(theOk[count], theOk[0]);
				
		// the hiddenline elimination!
		int y1 = segments[0].getY1();
		int x2 = segments[0].getX2();
		int y0, y2;
		y2 = y0 = segments[0].getY2();
		double z2 = segments[0].two.z;
		
		for (count=1; count<number; count++) {
			if (segments[count].getY2() > y2)
				if (y1 > y2)
					theZbuffer.writeZ(x2, y2, z2,
						(int)(255*segments[count].one.red),
						(int)(255*segments[count].one.green),
						(int)(255*segments[count].one.blue),
						window);
					
			y1=y2;
			x2=segments[count].getX2();
			y2=segments[count].getY2();
			z2 = segments[count].two.z;
			
		}
		count--;
		if (y1 > y2)
			if (y2 < y0)
				theZbuffer.writeZ(x2, y2, z2,
					(int)(255*segments[count].two.red),
					(int)(255*segments[count].two.green),
					(int)(255*segments[count].two.blue),
					window);

		// Scan conversion!  (1. sort the edges.)
		segments=sortSegments4(number, segments);
				
		FlatPoint[] edges = new FlatPoint[number];
		int tip;  // index into edge array.
		
		// go down the y-axis, adding and removing active edges.  active flag does
		// this most cheaply.  Done when every edge has been added and none
		// remain active.
		
		int active=0;
		
		int currentY;
		int drawcount;
		int numadded=0;
		int numValues;
		
		
		// since the gouraud interpolation is actually interpolation of the red,
		// green, and blue components, not coordinates, this is rather simple.
		double newDeltaZ, newDeltaR, newDeltaG, newDeltaB;
		
		// began get the ball rolling.
		for(count=0; count<number; count++) {
			segments[count].prep_gouraud();
		};
		
		// next: scan the flats, then sort them, then draw the pixels between each
		// pair.   The flats now have red, blue, and green components.  Lambertian.
		
		// find the first row of the scan-conversion

		currentY = segments[0].one.y;
		
		
		// *** at this point, we are ready to begin the actual scan conversion

		while ((numadded<number) || (active!=0)) {
			// 2. see if there are any new active edges to be added.  Add them at appropriate points.
			// 3. if active, interpolate, in which case, see if it has expired.   If so,
			//    skip it; if not, report the new point, and move it over one square.
			// 4. sort the numbers and fill the pixels in between.
			// 5. move onto the next value of y, and do it all over.
			
			while ((numadded<number) && (segments[numadded].one.y == currentY)) {
				segments[numadded].active=true;
				if (segments[numadded].numerator>0) {
					segments[numadded].increment=segments[numadded].denominator;
				} else {
					segments[numadded].angle=true;
					segments[numadded].increment=1;
					segments[numadded].numerator=-segments[numadded].numerator;
				}
				numadded++;  // the next one up next time around.
				active++;
			}

			numValues=0;
			for(count=0; count<number; count++) {
				if (segments[count].active==true) {
					if (segments[count].two.y==currentY) {
						segments[count].active=false;
						active--;
					} else {
						edges[numValues]=segments[count].interpolate_gouraud(currentY);
						numValues++;
						segments[count].increment=segments[count].increment+segments[count].numerator;
						// the following increments or decrements currentX, as appropriate.
						if (segments[count].angle == false) {
							while (segments[count].increment>segments[count].denominator) {
								segments[count].currentX++;
								segments[count].increment=segments[count].increment-segments[count].denominator;
							}
						} else {
							while (segments[count].increment>segments[count].denominator) {
								segments[count].currentX--;
								segments[count].increment=segments[count].increment-segments[count].denominator;
							}
						}
					}
					
				}
			}
			sortValues4(edges, numValues);
			
			
			if (numValues>0) {
				int span_width;
				for (tip=0; tip<numValues; tip+=2) {
					if (numValues-tip==1) {
						System.out.println("odd (complex concavity?) problem!");
					}
					if (edges[tip].x > edges[tip+1].x) {
						System.out.println(" *** value sorting problem. ***");
					}
	
					span_width = edges[tip+1].x - edges[tip].x;
					newDeltaZ=(edges[tip+1].z - edges[tip].z)/span_width;
					newDeltaR=(edges[tip+1].red - edges[tip].red)/span_width;
					newDeltaG=(edges[tip+1].green - edges[tip].green)/span_width;
					newDeltaB=(edges[tip+1].blue - edges[tip].blue)/span_width;
	
					for(drawcount=edges[tip].x; drawcount<edges[tip+1].x; drawcount++) {
						int factor_temp = drawcount-edges[tip].x;
	
						theZbuffer.writeZ(drawcount, currentY, edges[tip].z + factor_temp*newDeltaZ,
							(int)((edges[tip].red + factor_temp*newDeltaR)*255),
							(int)((edges[tip].green + factor_temp*newDeltaG)*255),
							(int)((edges[tip].blue + factor_temp*newDeltaB)*255),
							window);

					}
				}
		
			}
			currentY++;
		}
	}
	
}
