/*
 * Holds a mutable pair of integer coordinates.
 */
package org.dordefen.shared.perspective;

public class IntVector {
	public int x;
	public int y;

	public IntVector(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
