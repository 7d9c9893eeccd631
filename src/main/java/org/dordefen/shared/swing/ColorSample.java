/*
 * Small swatch that fills its whole area with a chosen color, or paints nothing while no color is
 * set. It prefers 20 by 20 pixels with a black line border and is not opaque, so the background
 * shows through an empty swatch.
 */
package org.dordefen.shared.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class  ColorSample extends JComponent
{
    
    private Color color = null;
    
    public ColorSample()
    {
        this.setOpaque(false);
        this.setPreferredSize( new Dimension(20, 20) );
        this.setBorder(BorderFactory.createLineBorder(Color.black));
    }
        
	public void paintComponent(Graphics g)
	{
		if(color == null) return;
		g.setColor(color);
		Dimension d = this.getSize();
		g.fillRect(0,0,d.width,d.height);
		
	}
	
    public void setColor(Color color)
    {
        // A repaint is requested, so a sample already on screen shows the new color.
        this.color = color;
        repaint();
    }
    
}
