/*
 * Stores a small vector of doubles, usually three coordinates or four homogeneous ones, in a
 * four-slot array where scale counts the slots in use. Most arithmetic returns a new vector built
 * with add_element, while the self methods change this one in place. Loops run over this vector's
 * scale, so the other operand must have at least that many elements.
 */
package org.dordefen.shared.perspective;

import java.io.Serializable;

import matthew.matthewDebug;

public class DoubleVector implements Serializable {
  /**
   * This is the backing array, with four slots unless it was supplied through the array
   * constructor.
   */
  public double[] elements;
  /**
   * This counts the leading slots in use, and every loop, including equals and hashCode, reads
   * only these.
   */
  public int scale;
  
  public DoubleVector(double[] elements) {
    // The caller's array itself is kept, so later changes through either reference are shared.
    this.elements = elements;
    this.scale = elements.length;
  }

  public DoubleVector() {
    elements = new double[4];//again, assumes 3d homogenous for now...
    scale = 0;
  }
  
  final public void add_element(double next)
   {
   	// Writes into slot scale, so a fifth element overflows the four-slot array and throws
   	// ArrayIndexOutOfBoundsException.
   	elements[scale] = next;
   	scale++;
   }
  
  /**
   * Copies only the used slots into a fresh four-slot array, so the source may hold at most four.
   */
  public DoubleVector(DoubleVector other) {
    scale = other.scale;
    elements = new double[4];
    for(int count = 0; count<scale; count++)
    	elements[count] = other.elements[count];
  }
  
  public DoubleVector duplicate()
   {
   DoubleVector newDV = new DoubleVector();
   for(int count = 0;count<scale;count++)
   	newDV.add_element(this.elements[count]);
   return newDV;
   }                

  public DoubleVector(double new_x, double new_y, double new_z) {//this is added to allow for vectors with less then 4 dimensions, but we want scaling abilitys...and 5D+ messes up the homogenous aspect anyway
    scale = 3;
    elements = new double[4];
    elements[0] = new_x;
    elements[1] = new_y;
    elements[2] = new_z;
  }

  public DoubleVector(double new_x, double new_y, double new_z, double new_w) {
    scale = 4;
    elements = new double[4];
    elements[0] = new_x;
    elements[1] = new_y;
    elements[2] = new_z;
    elements[3] = new_w;
  }

  public void set_nth(int n, double value) {
    // Indexes from scale on are ignored; set_nth never grows the vector.
    if (n < scale) {
      elements[n] = value;
    }
  }
  
  public double get_element(int index) {
  	// Indexes from scale on return -1, which can't be told apart from a stored -1.
  	if (index < scale)
   		return elements[index];
   	else
    	return -1;
  }

  public double  getX() {
    return elements[0];
  }

  public double  getY() {
    return elements[1];
  }

  public double  getZ() {
    return elements[2];
  }

  public double  getW() {
    return elements[3];
  }

  public double norm() {
    double result = 0;
    for (int count = 0; count < scale; count++) {
      result += elements[count] * elements[count];
    }
    return Math.sqrt(result);
  }

  public DoubleVector scale(double value) {
    DoubleVector new_vector = new DoubleVector();
    for (int count = 0; count < scale; count++) {
      new_vector.add_element(elements[count] * value);
    }
    return new_vector;
  }

  public double dot(DoubleVector other) {
    double temp = 0;
    for (int count = 0; count < scale; count++) {
      temp += (elements[count] * other.elements[count]);
    }
    return temp;
  }

  public DoubleVector crossProd(DoubleVector value)
   {
   // Uses only the first three slots and always returns a three-component vector.
   return new DoubleVector(((elements[1] * value.elements[2]) - (elements[2] * value.elements[1])),
                     ((elements[2] * value.elements[0]) - (elements[0] * value.elements[2])),
                     ((elements[0] * value.elements[1]) - (elements[1] * value.elements[0])));
   }  
                     

  public DoubleVector minus(DoubleVector other) {
  	DoubleVector new_vector = new DoubleVector();
  	for(int count = 0; count < scale; count++)
    	new_vector.add_element(elements[count] - other.elements[count]);
    return new_vector;
  }

  public DoubleVector plus(DoubleVector other) {
  	DoubleVector new_vector = new DoubleVector();
  	for(int count = 0; count < scale; count++)
		new_vector.add_element(elements[count] + other.elements[count]);
    return new_vector;
  }
  
  public void selfPlus(DoubleVector other) {
  	if(other.scale != scale)
  		matthewDebug.writeToLog("*** DoubleVector.selfPlus() scale misbalance. ***");
  	for(int count = 0; count < scale; count++)
		elements[count] += other.elements[count];
  }
  public void selfMinus(DoubleVector other) {
  	if(other.scale != scale)
  		matthewDebug.writeToLog("*** DoubleVector.selfMinus() scale misbalance. ***");
  	for(int count = 0; count < scale; count++)
		elements[count] -= other.elements[count];
  }

  /**
   * Divides each used element except the last by the last one and drops it, so (2, 4, 6, 2) gives
   * (1, 2, 3). A last element of 0 gives infinities or NaN.
   */
  public DoubleVector dehomogenize() {
    DoubleVector new_vector = new DoubleVector();
    for (int count = 0; count < scale-1; count++)//this is right, I want to skip the last element.
    	new_vector.add_element(elements[count]/elements[scale-1]);
    return new_vector;
  }  
  
  
  public void selfScale(double factor) {
    for (int count = 0; count < scale; count++)
      	elements[count] *= factor;
  }  
  
  /**
   * Appends w = 1, so (1, 2, 3) becomes (1, 2, 3, 1). On a vector that already holds four elements
   * the append overflows.
   */
  public DoubleVector homogenize() {
    DoubleVector new_vector = new DoubleVector();
    for (int count = 0; count < scale; count++) 
    	new_vector.add_element(elements[count]);
    new_vector.add_element(1);
    return new_vector;
  }  
  

  /**
   * Equal when both have the same scale and the same values in the used slots.
   */
  public boolean equals(Object other) {
    if (!(other instanceof DoubleVector) || ((DoubleVector) other).scale != scale)
      return false;
    for (int count = 0; count < scale; count++)
      if (Double.compare(elements[count], ((DoubleVector) other).elements[count]) != 0)
        return false;
    return true;
  }

  /**
   * Agrees with equals, because both read only the used slots and Double.hashCode matches
   * Double.compare on which doubles are equal.
   */
  public int hashCode() {
    int result = scale;
    for (int count = 0; count < scale; count++)
      result = 31 * result + Double.hashCode(elements[count]);
    return result;
  }

  public String toString()
   {
   String result = "[";
   for(int count = 0;count<scale;count++)
    {
    String next;
    if(count>0)result+=", ";
    next = String.valueOf(elements[count]);
    // Values longer than eight characters are cut to their first eight plus "...", keeping any
    // exponent, so 1.23456789E-5 prints as 1.234567...E-5.
    if(next.length()>8){
      String head = next.substring(0,8)+"...";
      String tail = "";
      int epos = next.indexOf('E');
      if(epos>0){
        tail = next.substring(epos,next.length());
      }
      next = head+tail;
    }
    result += next;
    }
   result = result + "]";
   return result;
   
   
   }
  
}
