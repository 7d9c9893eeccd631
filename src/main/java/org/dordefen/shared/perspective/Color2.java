package org.dordefen.shared.perspective;

public class Color2 {

	Color2Channel Red;               
	Color2Channel Green;               
	Color2Channel Blue;               
	
	
	/**
	 * Each channel starts with equal diffuse and ambient levels.
	 */
	public Color2(double newRed, double newGreen, double newBlue) {
		Red   = new Color2Channel(newRed,newRed);
		Green = new Color2Channel(newGreen,newGreen);
		Blue  = new Color2Channel(newBlue,newBlue);
	}
	
    /**
     * Each channel is copied, so no channel objects are shared.
     */
    public Color2(Color2 src) {
    	Red   = new Color2Channel(src.Red);
    	Green = new Color2Channel(src.Green);
    	Blue  = new Color2Channel(src.Blue);
    }
	
	
    
    
}
