package org.dordefen.shared.storage.xml;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.IXMLReader;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLElement;
import net.n3.nanoxml.XMLParserFactory;
import net.n3.nanoxml.XMLWriter;

import org.dordefen.shared.util.Debug;

/**
 * All helpers are static. Values are written as decimal strings by the getXML* methods and read
 * back by the matching readXML* method.
 */
public abstract class XMLObject
{
	/** reads a String from XML.  If value not found, returns default_value */
	public static final String readXMLStringDefault(IXMLElement elt, String name, String default_value)
	{
		// Only an absent attribute falls back to default_value, because the lookup default is
		// null.
		String value = elt.getAttribute(name,null);
		if(value == null)
			return default_value;
		return value;
	}
	
	/** read a String from XML.  If value not found, throws Exception */
	public static final String readXMLString(IXMLElement elt, String name) throws Exception
	{
		String value = elt.getAttribute(name,null);
		if(value == null)
			throw new Exception("readXMLString: missing: '"+name+"'");
		return value;
	}
		
	/** write a String to XML.  */
	public static final IXMLElement getXMLString(String name, String key, String value)
	{
		IXMLElement result = new XMLElement(name);
		result.setAttribute(key, value);
		return result;
	}
	
	
	/** write a Long to XML.  */
	public static final IXMLElement getXMLLong(String name, String key, Long value)
	{
		IXMLElement result = new XMLElement(name);
		// A null value throws NullPointerException on unboxing, so callers must pass a non-null
		// Long.
		result.setAttribute(key, value.longValue()+"");
		return result;
	}
	
	/** write an integer to XML.  */
	public static final IXMLElement getXMLInteger(String name, String key, Integer value)
	{
		IXMLElement result = new XMLElement(name);
		result.setAttribute(key, value.intValue()+"");
		return result;
	}

	
	/**
	 * saves a boolean value to an XML object and returns the object
	 */
	public static final IXMLElement getXMLBoolean(String name, String key, Boolean value)
	{
		IXMLElement result = new XMLElement(name);
		result.setAttribute(key, value.booleanValue() ? "true" : "false");
		return result;
	}
	/** reads a long from XML.  If value not found, returns default_value */
	public static final long readXMLLongDefault(IXMLElement elt, String name, long default_value) throws Exception
	{
		String value = elt.getAttribute(name,null);
		if(value == null)
			return default_value;
		// A present but non-numeric value throws NumberFormatException instead of returning
		// default_value.
		return Long.parseLong(value);
	}
	/** reads a long from XML.  If value not found, throws an Exception */
	public static final long readXMLLong(IXMLElement elt, String name) throws Exception
	{
		String value = elt.getAttribute(name,null);
		if(value == null)
			throw new Exception("readXMLLong: missing: '"+name+"'");
		return Long.parseLong(value);
	}

	/** reads an int from XML.  If value not found, returns default_value */
	public static final int readXMLIntDefault(IXMLElement elt, String name, int default_value) throws Exception
	{
		String value = elt.getAttribute(name,null);
		if(value == null)
			return default_value;
		return Integer.parseInt(value);
	}
	
	/** reads an int from XML.  If value not found, throws an Exception */
	public static final int readXMLInt(IXMLElement elt, String name) throws Exception
	{
		String value = elt.getAttribute(name,null);
		if(value == null)
			throw new Exception("readXMLInt: missing: '"+name+"'");
		return Integer.parseInt(value);
	}

	/** reads a double from XML.  If value not found, returns default_value */
	public static final double readXMLDoubleDefault(IXMLElement elt, String name, double default_value) throws Exception
	{
		String value = elt.getAttribute(name,null);
		if(value == null)
			return default_value;
		return Double.parseDouble(value);
	}
	
	/** reads a double from XML.  If value not found, throws an Exception */
	public static final double readXMLDouble(IXMLElement elt, String name) throws Exception
	{
		String value = elt.getAttribute(name,null);
		if(value == null)
			throw new Exception("readXMLDouble: missing: '"+name+"'");
		return Double.parseDouble(value);
	}


	/**
	 * reads a boolean from XML.
	 * @param default_value the default value to return, in case the value is not found in the XML 
	 */
	public static final boolean readXMLBooleanDefault(IXMLElement elt, String name, boolean default_value) 
	throws Exception
	{
		String value = elt.getAttribute(name,null);
		if(value == null)
			return default_value;
		// Only the exact, case-sensitive text "true" reads as true, matching what getXMLBoolean
		// writes; "TRUE" or "1" read as false.
		return value.compareTo("true")==0;
	}
	

	/** reads a boolean value from XML.  If value not found, throws an Exception */
	public static final boolean readXMLBoolean(IXMLElement elt, String name) 
	throws Exception
	{
		String value = elt.getAttribute(name,null);
		if(value == null)
			throw new Exception("readXMLBoolean: missing: '"+name+"'");
		return value.compareTo("true")==0;
	}


	/** saves a font to an XML object and returns the object */
	public static final IXMLElement getXMLFont(String name, Font font)
	{
		IXMLElement result = new XMLElement(name);
		result.setAttribute("name", font.getName()+"");	    // Font name
		// The style is the Font bit mask, so Font.BOLD|Font.ITALIC is written as "3".
		result.setAttribute("style", font.getStyle()+""); // Font style
		result.setAttribute("size", font.getSize()+""); // Font size
		return result;
	}


	/** reads a font from an XML object.  Throws an Exception if an attribute is missing */
	public static final Font readXMLFont(IXMLElement elt) throws Exception 
	{
		String s_name  = elt.getAttribute("name",  null);
		String s_style = elt.getAttribute("style", null);
		String s_size  = elt.getAttribute("size",  null);
		
		// A missing attribute throws here, but a malformed number only fails later in parseInt.
		if(s_name == null || s_style == null || s_size == null) 
			throw new Exception("getXMLFont: missing elements.");
		
		int i_style = Integer.parseInt(s_style);
		int i_size  = Integer.parseInt(s_size);
		
		return new Font(s_name, i_style, i_size);
	}


	/**
	 * Stores a Color-Object as XML.  Returns the XML object
	 * Note - does not set alpha properties
	 */
	public static final IXMLElement getXMLColor(String name, Color color)
	{
		// Alpha is dropped, so a translucent color reads back opaque.
		IXMLElement result = new XMLElement(name);
		result.setAttribute("red",  color.getRed()+"");
		result.setAttribute("green",color.getGreen()+"");
		result.setAttribute("blue", color.getBlue()+"");
		return result;
	}

	/**
	 * Reads a Color-Object from XML.  Returns null if the color can't be created
	 * Note - does not read alpha properties
	 */
	public static final Color readXMLColor(IXMLElement elt) throws Exception
	{
		// A missing attribute passes null to parseInt, which throws NumberFormatException. The
		// null return below happens only when Color rejects a component outside 0..255, e.g.
		// red=300.
		int red   = Integer.parseInt(elt.getAttribute("red",  null));
		int green = Integer.parseInt(elt.getAttribute("green",null));
		int blue  = Integer.parseInt(elt.getAttribute("blue", null));
		
		Color result = null;
		try { result = new Color(red,green,blue); }
		catch(Exception e) { Debug.debug(XMLObject.class,e); }
		return result;
	}
    
	
	
	/**
	 *  @return a new XML object initialized with the values of the rect
	 * @param name the name to be given to the new element
	 * @param r the Rectangle  
	 */
	public static final IXMLElement getXMLRect(String name, Rectangle r)
	{
		IXMLElement result = new XMLElement(name);
		setXMLRect(result,r);		
		return result;
	}


	/** writes a Rectangle into an existing xml element
	 *  @param result the element to be written to
	 *  @param r  the Rectangle definind position & dimensions
	 */
	public static final void setXMLRect(IXMLElement result, Rectangle r)
	{
		// Values are written as given, including negative width or height.
		result.setAttribute("x",     r.x+"");
		result.setAttribute("y",     r.y+"");
		result.setAttribute("width", r.width+"");
		result.setAttribute("height",r.height+"");
	}

	
	/** Reads a Rectangle from the XML.  Returns null if the XML is incomplete.
	 *  (Sorry for the wimpy exception handling - there are a LOT of ways this could fail)
	 */
	public static final Rectangle readXMLRect(IXMLElement elt) throws Exception
	{
		String xs     = elt.getAttribute("x",     null);
		String ys     = elt.getAttribute("y",     null);
		String widths = elt.getAttribute("width", null);
		String heights= elt.getAttribute("height",null);
		// Unlike readXMLColor, a missing attribute returns null here; a present but malformed
		// value still throws.
		if(xs == null || ys == null || widths == null || heights == null)
			return null;
		int x      = Integer.parseInt(xs);
		int y      = Integer.parseInt(ys);
		int width  = Integer.parseInt(widths);
		int height = Integer.parseInt(heights);
		return new Rectangle(x,y,width,height);
	}
	
	
	/** Reads a Dimension from XML.
	 *  (Sorry for the wimpy exception handling - there are a LOT of ways this could fail)
	 */
	public static final Dimension readXMLDimension(IXMLElement elt) throws Exception
	{
		// A null element returns null, but a missing width or height throws NumberFormatException.
		if(elt==null) return null;
		int width      = Integer.parseInt(elt.getAttribute("width", null));
		int height     = Integer.parseInt(elt.getAttribute("height",null));
		return new Dimension(width,height);
	}
	
	
	
	/**
	 * Writes only width and height, the pair readXMLDimension reads back.
	 */
	public static final IXMLElement DimensionToXML(String name, Dimension r)
	{
		IXMLElement result = new XMLElement(name);
	    result.setAttribute("width", r.width+"");
	    result.setAttribute("height",r.height+"");
		return result;
	}
	
	
	
	/**
		iterates throught the names of all children until it find the one with the specified name
		Returns null if no matching name is found
	 */
	public static final IXMLElement findChild(IXMLElement elt, String s) throws Exception
	{
		// Only direct children are checked, by exact case-sensitive name; with duplicate names the
		// first one wins.
		Vector children = elt.getChildren();
		for(int i=0;i<children.size();i++)
		{
			IXMLElement child = (IXMLElement)children.elementAt(i);
			String name = child.getFullName();
			if(name.compareTo(s)==0) return child; 
		}
		return null;
	}
	

	/**
		reads an XML object from a java.io.Reader object and returns it.
		The root element is returned only if its name matches the specified name.  
		Returns null if no matching name is found
	 */
	public static final IXMLElement readXMLObject(Reader src, String xml_name)
	throws Exception
	{
		IXMLParser parser = XMLParserFactory.createDefaultXMLParser();
		
		// create a reader to read in the document object
		BufferedReader br = null;
		IXMLElement xml;
		try {
    		br = new BufferedReader(src);
    		// set the reader
    		IXMLReader reader = new StdXMLReader(br);
    		parser.setReader(reader);			
    		xml = (IXMLElement)parser.parse();
		}
		finally {
		    // Closing the BufferedReader also closes the caller's src, so it can't be reused
		    // afterwards.
		    if (br != null) {
		        br.close();
		    }
		}
		
		// A root with another name gives null, while a parse error propagates as an exception.
		if(xml == null) return null;
		String name = xml.getName();
		if(name != null && name.compareTo(xml_name)==0) return xml;
		return null;
	}


	/**
	 * Reads an XML File from disk and returns the element which
	 * matches by name the element <i>xml_name</i>
	 */
	public static final IXMLElement readXMLObject(File file, String xml_name)
	throws Exception
	{
	    FileReader fr = null;
	    try {
	        fr = new FileReader(file);
	        return readXMLObject(fr, xml_name);
	    }
	    finally {
	        // The inner call has already closed fr through its BufferedReader; a second close has
	        // no effect.
	        if (fr != null) {
	            fr.close();
	        }
	    }
	}


    /**
     * Reads XML from an InputStream and returns the element which
     * matches by name the element <i>xml_name</i>
     */
    public static final IXMLElement readXMLObject(InputStream src, String xml_name)
    throws Exception
    {
        InputStreamReader isr = null;
        try {
            // Decodes with the platform default charset, and the caller's stream is closed on
            // return.
            isr = new InputStreamReader(src);
            return readXMLObject(isr, xml_name);
        }
        finally {
            if (isr != null) {
                isr.close();
            }
        }
    }


	/**
	 * Deserializes an XML file from disk.  If the file contains
	 * an element named <i>xml_name</i>, returns this element's
	 * children as a List.  If the
	 * XML file does not contain an element named <i>xml_name</i>,
	 * returns null.
	 */
	public static final List readXMLList(File file, String xml_name)
	throws Exception
	{
		IXMLElement xml = readXMLObject(file, xml_name);
		if (xml == null) {
		    return null;
		}
		// The children go into a new Vector, so changing the list does not change the element.
		return new Vector(xml.getChildren());
	}


	/**
	 * Saves an XML object to disk.
	 *
	 * @param file 		the file to save to
	 * @param object	the XML object to save
	 */
	public static final void saveXMLObject(File file, IXMLElement object) throws Exception
	{
	    FileWriter fw = null;
	    BufferedWriter bw = null;
        try {
            // FileWriter truncates an existing file first, so a failed write leaves it partial or
            // empty. It uses the platform default charset.
            fw = new FileWriter(file);
            bw = new BufferedWriter(fw);
            // XMLWriter writes through a PrintWriter, which keeps write errors until checkError.
            PrintWriter pw = new PrintWriter(bw);
            XMLWriter writer = new XMLWriter(pw);
            writer.write(object);
            if (pw.checkError())
                throw new IOException("saveXMLObject: could not write " + file);
            bw.close();
        }
        finally {
            // Closing bw flushes its buffer before fw is closed. A close that fails after a good
            // write reaches the caller from the try; here, after a failed write, close errors are
            // swallowed so that the write's exception is the one reported.
            try {
                if (bw != null) {
                    bw.close();
                }
                if (fw != null) {
                    fw.close();
                }
            }
            catch (Exception e) {}
        }
	}


	/**
	 * Saves XMLSerializable objects to disk.
	 *
	 * @param file   the file to write to
	 * @param name   the name to give the root container element
	 * @param list   a list of XMLSerializable's to write to disk
	 */
	public static final void saveXMLList(File file, String name, List list) throws Exception
	{
	    IXMLElement elt = new XMLElement(name);
	    for (int i = 0; i < list.size(); ++i) {
	        // Every entry must implement XMLSerializable, or a ClassCastException is thrown before
	        // anything is written. An empty list saves a root with no children.
	        XMLSerializable item = (XMLSerializable) list.get(i);
	        IXMLElement child = item.getXML();
	        elt.addChild(child);
	    }
	    saveXMLObject(file, elt);
	}
	
}
