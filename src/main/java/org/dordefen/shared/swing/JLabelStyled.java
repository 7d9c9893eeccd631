/*
 * Draws a label's text in a fixed font style, set once per instance, by restyling the Graphics
 * font just before the normal label painting runs.
 */
package org.dordefen.shared.swing;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;

public class JLabelStyled extends JLabel
	{
	private final int style;

	public JLabelStyled(int style)
		{
		super();
		this.style = style;
		}

	public JLabelStyled(int style, String s, int i)
		{
		super(s, i);
		this.style = style;
		}

	public JLabelStyled(int style, String s)
		{
		super(s);
		this.style = style;
		}

	public void paintComponent(Graphics g)
		{
		Font font = g.getFont();
		font = font.deriveFont(style);
		g.setFont(font);
		super.paintComponent(g);
		}

	}
