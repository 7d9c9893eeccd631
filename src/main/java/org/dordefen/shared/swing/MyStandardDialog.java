/*
 * Contract for a dialog's OK and Cancel actions.
 */
package org.dordefen.shared.swing;

public interface MyStandardDialog
{
	public boolean doOk();
	public void doCancel();
}
