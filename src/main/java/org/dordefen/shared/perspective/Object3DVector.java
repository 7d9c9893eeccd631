/*
 * Wraps a java.util.Vector, whose methods are synchronized, and casts each element back to
 * Object3D. getAt and elementAt do the same thing. contains and remove rely on equals, which
 * Object3D does not override, so plain Object3D instances match by identity.
 */
package org.dordefen.shared.perspective;

import java.util.Vector;

/** 
 * synchronized list of Object3D elements.
 */
public class Object3DVector {
  private final Vector vector = new Vector();

  final public int size() {
    return vector.size();
  }

  final public Object3D getAt(int i) {
    return (Object3D) vector.elementAt(i);
  }
  
  final public Object3D elementAt(int i) {
    return (Object3D) vector.elementAt(i);
  }
  
  final public boolean contains(Object3D s) {
    return vector.contains(s);
  }
  final public void add(Object3D s) {
    vector.addElement(s);
  }
  final public void remove(Object3D s) {
    vector.removeElement(s);
  }
	final public void removeAll() {
		vector.removeAllElements();
	}
	protected final void removeElementAt(int i) {
		vector.removeElementAt(i);
	}
	protected final boolean isEmpty() {
		return vector.isEmpty();
	}
}
