package org.dordefen.shared.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.dordefen.shared.swing.safe.SafeJPanel;

/**
 * Restricts size to a maximum height, width, or both.
 */
abstract class SizeJPanel extends SafeJPanel
{
	protected final Dimension d;
	/**
	 * @param d the maximum size.
	 */
	public SizeJPanel(Dimension d)
	{this.d = d; }

	/**
	 * Every size getter is passed through here, so one rule governs min, pref and max.
	 */
	protected abstract Dimension modifySize(Dimension size);
	public Dimension getMaximumSize()
	{ return modifySize(super.getMaximumSize()); }
	public Dimension getMinimumSize()
	{ return modifySize(super.getMinimumSize()); }
	public Dimension getPreferredSize()
	{ return modifySize(super.getPreferredSize()); }

	/**
	 * Component in a Panel with a BorderLayout that will ignore size requests greater than the provided Dimension.
	 * @param d use width and/or height if > 0.
	 */
	public static final JComponent SizeConfinement(JComponent jc, Dimension d)
	{
		JPanel result = new LimitJPanel(d);
		result.setLayout(new BorderLayout());
		result.setBorder(null);
		// The centre of a BorderLayout makes jc fill the panel, which the size caps then confine.
		result.add(BorderLayout.CENTER, jc);
		return result;
	}

	protected static final class LimitJPanel extends SizeJPanel
	{
		public static final long serialVersionUID  = 1;
		public LimitJPanel(Dimension d)
		{super(d); }
		
		@Override
		protected final Dimension modifySize(Dimension result)
		{
			// A limit of zero or less leaves that axis alone, and sizes are only lowered. For
			// example, limit (200,0) turns 300x40 into 200x40.
			if (d.width > 0)
				if (result.width > d.width) result.width = d.width;
			if (d.height > 0)
				if (result.height > d.height) result.height = d.height;
			return result;
		}
	}
}
