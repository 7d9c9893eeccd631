/*
 * Groups polygons into one solid, gives each polygon the solid's color, and averages face normals
 * into per-vertex normals for smooth shading. setColor must be called before addPolygon, because
 * each added polygon copies the color and works out its face normal from its first three points at
 * that moment. finalize then has every polygon fetch its vertex normals through query, which
 * caches each result.
 */
package org.dordefen.shared.perspective;

public class Polyhedron {
	private Color2 theObjectColor;

	private Polygon3D[] myPolygons = new Polygon3D[30];
	private int numPolygons=0;
	
	private DoubleVector[] known_vertices;
	private DoubleVector[] normals;
	private int num_known;
	
	public void setColor(Color2 newColor) {
		theObjectColor=newColor;
	}
	
	public void addPolygon(Polygon3D thePolygon) {
		thePolygon.setColor(theObjectColor);
		myPolygons[numPolygons]=thePolygon;
		numPolygons++;
	}
	
	/**
	 * Resets the cache, so the normals are recomputed from the current polygons each time this
	 * runs.
	 */
	public void finalize() {
		// set up normal queries

		known_vertices=new DoubleVector[100];
		normals = new DoubleVector[100];
		num_known=0;
		
		for (int count=0; count<numPolygons; count++) {
			myPolygons[count].find_normals(this);
		}
		
		// print the computed vertex normals:
		for (int count=0; count<num_known; count++) {
			System.out.println(" vertex #" + count + ":" +
				known_vertices[count] + "," + normals[count]);
		}
	}
	
	public DoubleVector query(DoubleVector vertex) {
		for (int count=0; count<num_known; count++) {
			if (known_vertices[count].equals(vertex)) {
				return normals[count];
			}
		}
		
		// get normals of every polygon with this vertex.
		DoubleVector base = new DoubleVector(0,0,0);
		int owners = 0;
		// Sums the dehomogenized face normal of each polygon that holds an equal vertex.
		for(int count=0; count<numPolygons; count++) {
			if (myPolygons[count].has_vertex(vertex)) {
				DoubleVector temp = new DoubleVector(myPolygons[count].get_normal());
				temp=temp.dehomogenize();
				base.selfPlus(temp);
				owners++;
			}
		}
		base.selfScale(1/(double)owners);
		base.selfScale(1/base.norm());  // scale again, since the average of unit normals
		// is not itself of unit length.
		base=base.homogenize();
		
		// Caching a copy of the vertex means later queries for it skip the averaging.
		known_vertices[num_known]=new DoubleVector(vertex);
		normals[num_known]=base;
		num_known++;
		
		return base;

	}
	
	
	
	public void paint() { }
	
	public void init() {}

}
