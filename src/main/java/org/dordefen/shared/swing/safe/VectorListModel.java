package org.dordefen.shared.swing.safe;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * A ListModel over the Vector it is given; SafeJList reads the Vector back through v.
 */
public class VectorListModel extends AbstractListModel {
	public static final long serialVersionUID = 1L;

	/**
	 * This is the caller's Vector, not a copy. Changes to it fire no ListDataEvent, so a JList is
	 * not told of them.
	 */
	final Vector v;

	public VectorListModel(Vector v) {
		this.v = v;
	}

	public int getSize() {
		return v.size();
	}

	public Object getElementAt(int index) {
		return v.elementAt(index);
	}
}
