package org.dordefen.shared.perspective;

public class Color2 {

	ObjectWave Red;               
	ObjectWave Green;               
	ObjectWave Blue;               
	
	
	/**
	 * Each channel starts with equal diffuse and ambient levels and no specular level.
	 */
	public Color2(double newRed, double newGreen, double newBlue) {
		Red   = new ObjectWave(newRed,newRed,0,0);
		Green = new ObjectWave(newGreen,newGreen,0,0);
		Blue  = new ObjectWave(newBlue,newBlue,0,0);
	}
	
    /**
     * Each channel is copied, so no channel objects are shared.
     */
    public Color2(Color2 src) {
    	Red   = new ObjectWave(src.Red);
    	Green = new ObjectWave(src.Green);
    	Blue  = new ObjectWave(src.Blue);
    }
	
	
    
    
}
