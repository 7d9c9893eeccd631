/*
 * Keeps a width by height ARGB pixel buffer for a screen rectangle that starts at (minX, minY). It
 * clears the buffer, draws lines and single pixels into it, and wraps it as an applet image.
 * Drawing only writes pix, so paint must run afterwards to build img.
 */
package org.dordefen.shared.perspective;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Image;
import java.awt.image.MemoryImageSource;

import matthew.matthewDebug;

public class D2Window {
	
	int minX;
	int minY;
	int maxX;
	int maxY;
	
	public int width;
	public int height;
    
	public int[] pix = null;
    public Image img = null;
	
	public D2Window(int x1, int y1, int x2, int y2) {
		minX = x1;
		maxX = x2;
		minY = y1;
		maxY = y2;

		width  = x2-x1;
		height = y2-y1;
		
		pix = new int[width*height];
		
		reset();
	    
	}

    public void reset() {                  // clears the image
    	for(int index=0;index<width*height;index++)
    		pix[index] = 0;                     //every pixel in pix becomes 0: black with zero opaqueness
    }


    // Logs the call, then draws the line one pixel per step along its longer axis, in the
    // colour's diffuse levels.
    public void drawLineToImage(int x1, int y1, int x2, int y2, Color2 theColor) {
    	matthewDebug.writeToLog("DrawLineToImage");
    	// The diffuse levels are scaled by 255, and java.awt.Color rejects components outside 0 to
    	// 255, so each level must lie in [0, 1].
    	Color color = new Color((int)(255*theColor.Red.Odiffuse), (int)(255*theColor.Green.Odiffuse), (int)(255*theColor.Blue.Odiffuse));
    	// Example: from (0,0) to (4,2), steps is 4 and t rises by 0.25, so rounding gives (0,0),
    	// (1,1), (2,1), (3,2) and (4,2).
    	int steps = Math.max(Math.abs(x2-x1), Math.abs(y2-y1));
    	for(int step=0;step<=steps;step++) {
    		double t = (steps==0) ? 0 : (double)step/steps;
    		drawPixelToImage(x1 + (int)Math.round(t*(x2-x1)), y1 + (int)Math.round(t*(y2-y1)), color);
    	}
    }
    
    
    public void drawPixelToImage(int x, int y, Color theColor){
    	// Screen coordinates become offsets into the row-major pix. x must lie in [minX, maxX) and
    	// y in [minY, maxY) for the index to reach the right cell.
    	int newX = x - minX;
    	int newY = y - minY;
    	 
        // The 0xFF alpha byte makes every pixel drawn here fully opaque.
        int value = 0xFF000000 | (theColor.getRed()<<16) | (theColor.getGreen()<<8) | (theColor.getBlue());
        pix[newX + newY * width] = value;
    }
    
    
    public void paint(Applet theApp) {
    	img = theApp.createImage(new MemoryImageSource(width, height, pix, 0, width));	
    }
}
