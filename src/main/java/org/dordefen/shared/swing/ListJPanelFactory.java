/*
 * Every kind value is passed unchanged to a new MyListJPanel2.
 */
package org.dordefen.shared.swing;

public abstract class ListJPanelFactory
	{
	public static ListJPanel factoryMethod(int kind)
		{
		return new MyListJPanel2(kind);
		}
	
	}
