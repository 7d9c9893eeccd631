/*
 * Converts Java values into trees of Token objects and back, marking each token with a type
 * signature that decode later reads from its Type attribute. encode first offers the value to the
 * registered translators, which break an object into a map of named parts; failing that, it walks
 * a fixed, ordered table of built-in types chosen by instanceof. decode runs the same two stages
 * in the same order, but matches on signature text instead. Maps, Vectors, int arrays and
 * translator output call back into the serializer for their elements, so nested values pass
 * through the same dispatch at every level. Three flags fixed at construction control where scalar
 * text is stored, whether missing values throw, and debug printing, and a tree reads back
 * correctly only with the same storage setting.
 */
package org.dordefen.shared.storage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.File;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import org.dordefen.shared.util.BasicConstants;
import org.dordefen.shared.util.Debug;
import org.dordefen.shared.util.MyComparator;
import org.dordefen.shared.util.MyMap;

/**
 * Each instance has its own flags and translator list, while the table of built-in types is static
 * and shared by all instances.
 */
public class
MySerializer
	extends MyMap
	implements BasicConstants
{
private static final long serialVersionUID = 1L;

// Constants
private static final String k_type_attribute= "Type";
/**
 * Attribute that holds scalar text when use_content_not_value is false; Point, Dimension, Color,
 * Rectangle, Font, TimeZone and the array types use their own attribute names and ignore that
 * flag.
 */
private static final String k_value_attribute= "Value";

// Member variables
private final boolean debug;
/**
 * Selects where the scalar types (Boolean, Integer, Long, Byte, Float, Double, String, Date,
 * GregorianCalendar, File) put their text: in the token's content when true, in the Value
 * attribute when false. Their decoders look only in the place this flag names, so a tree written
 * with one setting and read with the other finds no values.
 */
private final boolean use_content_not_value;
/**
 * When false, a scalar token with no text makes decode throw; when true, the same token decodes to
 * null. The attribute-based types such as Point, Color and Font never consult it.
 */
private final boolean ignore_missing_values;
/**
 * MySettingsTranslator objects, consulted in list order before the built-in table, in both
 * directions.
 */
private final Vector translators;

//------------
public
MySerializer(
	Vector translators,
	boolean debug,
	boolean use_content_not_value,
	boolean ignore_missing_values)
//------------
{
	// The caller's vector is kept itself, not copied, so translators added or removed later take
	// effect on the next encode or decode.
	this.translators= translators;
	this.debug= debug;
	this.use_content_not_value= use_content_not_value;
	this.ignore_missing_values= ignore_missing_values;
} // end MySerializer()

//------------
private boolean getIgnoreMissingValues()
//------------
{
	// The built-in decoders reach this through the serializer parameter, because the type table is
	// static and has no instance of its own.
	return ignore_missing_values;
} // end getIgnoreMissingValues()

//------------
public final Token
encode(
	String name,
	Object input)
//------------
{
	// Returns null when nothing accepts the input or when the chosen translator fails; addChild
	// and the translator loop below treat null as leaving that value out.
	Token result;

	// Nested values come back through this method, so one Map with three entries prints four
	// lines.
	if (debug)
	{
	System.out.println(
		"write " + name + ": " +
			(input == null ? "null" : input.toString()));
	} // end if (debug)

	// Try MySettingsTranslator objects first.
	Vector snapshot;
	// Vector's own methods lock on the same monitor, so copying under it gives this loop and the
	// recursive calls inside it a fixed list, even while other threads change the original.
	synchronized (translators)
	{
	snapshot= new Vector(translators);
	}
	for (int i= 0; i < snapshot.size(); i++)
	{
	MySettingsTranslator translator=
		(MySettingsTranslator)snapshot.get(i);
	// The first translator that accepts the input decides the outcome. On success its tree is
	// returned; on any failure null is returned, and neither later translators nor the built-in
	// types are tried.
	if (translator.canEncode(input))
	{
		try
		{
		// The translator splits the object into named parts, and each part goes back through
		// encode, so a part may itself be handled by a translator or by a built-in type.
		Map data= translator.encode(input);
		result=
			Token.factoryMethodData(
						name,
						translator.getSignature());
		Vector keys= new Vector(data.keySet());
		// Sorting by text, ignoring case, gives the children a fixed order whatever the map's own
		// iteration order; for example, keys "b", "A", "c" become children A, b, c.
		Collections.sort(keys, MyComparator.kToStringIgnoreCase);
		for (int j= 0; j < keys.size(); j++)
		{
			// Part names must be Strings: any other key throws ClassCastException here, which the
			// catch turns into a null result for the whole object.
			String key= (String)keys.get(j);
			Object val= data.get(key);
			// Unlike addChild, a null part is not skipped. Every built-in handleClassType is an
			// instanceof test, which is false for null, so unless some translator accepts null the
			// part is reported below and left out.
			Token child= encode(key, val);
			if (child == null)
			{
			System.out.println(
				"couldn't encode: " +
					Debug.getType(val) +
					" (" + val + ")");
			} // end if (child == null)
			else if (child != null)
			{
			result.addChild(child);
			} // end else if (child != null)
		} // end for(j)
		return result;
		}
		catch (Throwable e)
		{
		// Covers errors from the translator itself, from the key casts and from nested encodes;
		// all of them end in the null return below.
		Debug.debug(e);
		} // end catch

		return null;
	} // end if (translator.canEncode(input))
	} // end for(i)

	// Otherwise, encode the data in a simple way.
	for (int i= 0; i < types.length; i++)
	{
	Type type= types[i];
	// The first matching type wins, so table order decides which entry handles a class that more
	// than one entry would accept.
	if (type.handleClassType(input))
		return type.encode(use_content_not_value, this, name, input);
	} // end for(i)

	// Reached for null input and for any class that no translator and no table entry accepts.
	System.out.println("Couldn't encode: " + input);
	return null;
} // end encode()

//------------
public final Object
decode(
	Token token)
	throws Exception
//------------
{
	// A null token, or one without a Type attribute, gives null without an exception, whatever
	// ignore_missing_values says.
	if (token == null) return null;

	String s_type= token.getAttribute(k_type_attribute, null);
	if (s_type == null) return null;

	// Try MySettingsTranslator objects first.
	Vector snapshot;
	synchronized (translators)
	{
	snapshot= new Vector(translators);
	}
	for (int i= 0; i < snapshot.size(); i++)
	{
	MySettingsTranslator translator=
		(MySettingsTranslator)snapshot.get(i);
	// Translator signatures are checked before the built-in table, so a translator whose signature
	// equals a built-in one, such as "Map", takes over decoding of those tokens.
	if (translator.getSignature().equals(s_type))
	{
		try
		{
		// The translator receives a MyMap, the same class the built-in Map type decodes into.
		MyMap value= new MyMap();
		Vector children= token.getChildren();
		// Token.getChildren never gives null, so with no children translator.decode is still
		// called, with the empty map.
		if (children == null) return value;
		for (int j= 0; j < children.size(); j++)
		{
			Token child= (Token)children.get(j);
			String child_name= child.getDataName();
			// Each child is decoded by this same method and stored under its data name. A child
			// that decodes to null is left out, so the translator sees the key as absent, not as
			// mapped to null.
			Object child_value= decode(child);
			if (child_value != null)
			{
			value.put(child_name, child_value);
			} // end if (child_value != null)
		} // end for(j)
		// Exceptions from nested decodes, including missing-value exceptions thrown by built-in
		// types, are caught below. A bad child anywhere in a translator's tree therefore makes the
		// whole translated object null instead of propagating.
		return translator.decode(value);
		}
		catch (Throwable e)
		{
		Debug.debug(e);
		} // end catch

		return null;
	} // end if (translator.getSignature().equals(s_type))
	} // end for(i)

	// Otherwise, decode the data in a simple way.
	for (int i= 0; i < types.length; i++)
	{
	Type type= types[i];
	// Unlike the translator path, exceptions from a built-in decoder propagate to the caller.
	// Among entries that share a signature, the first one in the table is used.
	if (s_type.equals(type.getSignature()))
		return type.decode(this, use_content_not_value, token);
	} // end for(i)

	// An unknown signature prints a message and yields null rather than throwing.
	System.out.println("Couldn't decode: " + s_type);
	return null;
} // end decode()

//=============================================================
//=============================================================
//=============================================================
// MySerializer.Type
//=============================================================
//=============================================================
//=============================================================
private static abstract class Type
{
/**
 * Passed to factoryMethodData by encode, and compared by MySerializer.decode with the token's Type
 * attribute to pick the decoder.
 */
public abstract String getSignature();

/**
 * Rebuilds a value from a token that already carries this type's signature; fUseContentNotValue
 * should be the setting that was used when writing.
 */
public abstract Object
decode(
	MySerializer serializer,
	boolean fUseContentNotValue,
	Token token)
	throws Exception;

/**
 * The parameters come in a different order than in decode, with the flag first. Composite types
 * call back into the serializer to encode their elements.
 */
public abstract Token encode(
	boolean fUseContentNotValue,
	MySerializer serializer,
	String name,
	Object input);

/**
 * Used only for dispatch in encode; it also receives null when a null part is encoded.
 */
public abstract boolean handleClassType(Object input);

/**
 * Encodes value as a child named key and attaches it to parent.
 */
protected void
addChild(
	MySerializer serializer,
	Token parent,
	String key,
	Object value)
{
	// This early return is how the Map and Vector encoders leave null entries out of the tree.
	if (value == null) return;

	Token child= serializer.encode(key, value);

	// A value that fails to encode is logged with a stack dump and left out, so the parent token
	// is still returned, with one child fewer.
	if (child == null)
	{
	Debug.debug(
		"couldn't encode(" + key + "): " +
			Debug.getType(value) +
			" (" + value + ")");

	Debug.dumpStack();
	} // end if (child == null)
	else if (child != null)
	{
	parent.addChild(child);
	} // end else if (child != null)
} // end addChild()

} // end class MySerializer.Type

//=============================================================
//=============================================================
//=============================================================
// MySerializer.Type[]
//=============================================================
//=============================================================
//=============================================================
private static final Type kType_Map= new Type()
{
public String getSignature() { return "Map"; }

public boolean handleClassType(Object input)
{
	return (input instanceof Map);
} // end handleClassType()

public Token encode(
	boolean fUseContentNotValue,
	MySerializer serializer,
	String name,
	Object input)
{
	Map value= (Map)input;
	Token result=
		Token.factoryMethodData(name, getSignature());

	Vector keys= new Vector(value.keySet());
	// Same ordering as in the translator path, so a given map always produces the same sequence of
	// children.
	Collections.sort(keys, MyComparator.kToStringIgnoreCase);

	for (int i= 0; i < keys.size(); i++)
	{
	Object key= keys.get(i);
	Object val= value.get(key);
	// Keys become text through toString, and decode stores children under their data names, so an
	// Integer key 5 comes back as the String "5". Two keys with the same text produce two children
	// with one name, and on decode the later child overwrites the earlier.
	addChild(serializer, result, key.toString(), val);
	} // end for(i)

	return result;
} // end encode()

public Object
decode(
	MySerializer serializer,
	boolean fUseContentNotValue,
	Token token)
	throws Exception
{
	// Rebuilt as a MyMap whatever Map class was encoded; children that decode to null are dropped.
	Map value= new MyMap();
	Vector children= token.getChildren();
	if (children == null) return value;

	for (int i= 0; i < children.size(); i++)
	{
	Token child= (Token)children.get(i);
	String child_name= child.getDataName();
	Object child_value= serializer.decode(child);
	if (child_value != null)
	{
		value.put(child_name, child_value);
	} // end if (child_value != null)
	} // end for(i)

	return value;
} // end decode()
}; // end kType_Map

/**
 * kType_Map must stay declared above this array, because static fields initialize in text order;
 * placed below, the array would capture null in that slot and the dispatch loops would fail on it.
 */
private static final Type[] types=
{
	new Type()
	{
	public String getSignature() { return "Boolean"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Boolean);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Boolean value= (Boolean)input;
		Token result=
			Token.factoryMethodData(name, getSignature());
		if (fUseContentNotValue)
		{
		// Written as the literal "true" or "false".
		result.setContent(value.booleanValue() ? "true" : "false");
		} // end if (fUseContentNotValue)
		else
		{
		result.setAttribute(
			k_value_attribute,
			value.booleanValue() ? "true" : "false");
		} // end else
		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String value;
		if (fUseContentNotValue)
		{
		value= token.getContent();
		} // end if (fUseContentNotValue)
		else
		{
		value= token.getAttribute(k_value_attribute);
		} // end else

		// The check comes before the null return: with ignore_missing_values false, a missing
		// value is an error; otherwise it decodes to null. The scalar types below repeat this
		// pattern.
		if (! serializer.getIgnoreMissingValues()
			&&
			value == null)
		{
		throw new Exception(
				"readXMLBoolean: missing value(" +
				token.getDataName() + ").");
		} // end if (! serializer.getIgnoreMissingValues() && ...)

		if (value == null) return null;

		// compareTo is case-sensitive, so only the exact text "true" gives TRUE; "True", "1" or
		// "yes" all give FALSE.
		return new Boolean(value.compareTo("true") == 0);
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "ByteArray"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof byte[]);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		byte[] value= (byte[])input;
		Token result=
			Token.factoryMethodData(name, getSignature());
		// The MIME encoder breaks its output into lines of 76 characters, and the MIME decoder
		// used on read skips those breaks. Content is used whatever the flag says.
		String s= Base64.getMimeEncoder().encodeToString(value);
		result.setContent(s);
		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String value= token.getContent();

		if (! serializer.getIgnoreMissingValues() && value == null)
		{
		throw new Exception(
				"XMLToByteArray: missing value(" +
				token.getDataName() + ").");
		} // end if (! serializer.getIgnoreMissingValues() && ...)

		if (value == null) return null;

		try
		{
		return Base64.getMimeDecoder().decode(value);
		}
		catch (IllegalArgumentException e)
		{
		// Malformed Base64 is logged and decoded as null, while the numeric types rethrow their
		// parse errors.
		Debug.debug(getClass(), e);
		} // end catch

		return null;
	} // end decode()
	}, // end new Type()

	new Type()
	{
	private static final String k_Size_Key= "Size";
	public String getSignature() { return "IntArray"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof int[]);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		int[] value= (int[])input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		// Size lets decode allocate the array first; each element becomes a child named e0, e1 and
		// so on, written by the Integer type.
		result.setAttribute(k_Size_Key, "" + value.length);

		for (int i= 0; i < value.length; i++)
		{
		Object object= new Integer(value[i]);
		addChild(serializer, result, "e" + i, object);
		} // end for(i)

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		// Without Size the result is null.
		String sSize= token.getAttribute(k_Size_Key, null);
		if (sSize == null) return null;

		int size= Integer.parseInt(sSize);
		int[] result= new int[size];

		for (int i= 0; i < size; i++)
		{
		Token child= token.getFirstChildNamed("e" + i);
		// A missing child at any index below Size discards the whole array; for example, Size 3
		// with only e0 and e1 returns null, not a two-element array.
		if (child == null) return null;
		Object child_value= serializer.decode(child);
		result[i]= ((Integer)child_value).intValue();
		} // end for(i)

		return result;
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "Point"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Point);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Point value= (Point)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		// Point, Dimension, Color and Rectangle always use named attributes and ignore the content
		// flag.
		result.setAttribute("x", "" + value.x);
		result.setAttribute("y", "" + value.y);

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		// A missing attribute reaches Integer.parseInt as null, which throws
		// NumberFormatException; ignore_missing_values is not consulted here or in the other
		// attribute-based types.
		int x= Integer.parseInt(token.getAttribute("x", null));
		int y= Integer.parseInt(token.getAttribute("y", null));
		return new Point(x, y);
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "Dimension"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Dimension);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Dimension value= (Dimension)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		result.setAttribute("width", "" + value.width);
		result.setAttribute("height", "" + value.height);

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		int width=
			Integer.parseInt(token.getAttribute("width", null));
		int height=
			Integer.parseInt(token.getAttribute("height", null));
		return new Dimension(width, height);
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "Color"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Color);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Color value= (Color)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		// Only red, green and blue are stored, so the alpha channel is not kept and new Color(r,
		// g, b) on decode is opaque.
		result.setAttribute("red", "" + value.getRed());
		result.setAttribute("green", "" + value.getGreen());
		result.setAttribute("blue", "" + value.getBlue());

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		int red= Integer.parseInt(token.getAttribute("red", null));
		int green=
			Integer.parseInt(token.getAttribute("green", null));
		int blue=
			Integer.parseInt(token.getAttribute("blue", null));
		// The three-argument Color constructor throws IllegalArgumentException for any component
		// outside 0 to 255.
		return new Color(red, green, blue);
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "Date"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Date);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Date value= (Date)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		if (fUseContentNotValue)
		{
		// Stored as the millisecond count from getTime, a plain long such as 0 for the epoch.
		result.setContent("" + value.getTime());
		} // end if (fUseContentNotValue)
		else
		{
		result.setAttribute(k_value_attribute, "" + value.getTime());
		} // end else

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String value;
		if (fUseContentNotValue)
		{
		value= token.getContent();
		} // end if (fUseContentNotValue)
		else
		{
		value= token.getAttribute(k_value_attribute, null);
		} // end else

		if (! serializer.getIgnoreMissingValues() && value == null)
		{
		throw new Exception(
				"XMLToDate: missing value(" +
				token.getDataName() + ").");
		} // end if (! serializer.getIgnoreMissingValues() && ...)

		if (value == null) return null;

		try
		{
		return new Date(Long.parseLong(value));
		} // end try
		catch (Exception e)
		{
		Debug.debug("error value", value);
		// The bad text is logged and the parse error rethrown to the caller.
		throw e;
		} // end catch
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "GregorianCalendar"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof GregorianCalendar);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		GregorianCalendar value= (GregorianCalendar)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		if (fUseContentNotValue)
		{
		// Only the instant is stored; the calendar's time zone, locale and other settings are not.
		result.setContent(
			"" + value.getTime().getTime());
		} // end if (fUseContentNotValue)
		else
		{
		result.setAttribute(
			k_value_attribute, "" + value.getTime().getTime());
		} // end else

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String value;
		if (fUseContentNotValue)
		{
		value= token.getContent();
		} // end if (fUseContentNotValue)
		else
		{
		value= token.getAttribute(k_value_attribute, null);
		} // end else

		if (! serializer.getIgnoreMissingValues() && value == null)
		{
		throw new Exception(
				"missing value(" +
				token.getDataName() + ").");
		} // end if (! serializer.getIgnoreMissingValues() && ...)

		if (value == null) return null;

		try
		{
		// The new calendar takes the default time zone and locale and is then moved to the stored
		// instant.
		GregorianCalendar result= new GregorianCalendar();
		result.setTimeInMillis(Long.parseLong(value));
		return result;
		} // end try
		catch (Exception e)
		{
		Debug.debug("error value", value);
		throw e;
		} // end catch
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "Dimension"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Dimension);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Dimension value= (Dimension)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		result.setAttribute("width", "" + value.width);
		result.setAttribute("height", "" + value.height);

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		int width= Integer.parseInt(
						token.getAttribute("width", null));
		int height= Integer.parseInt(
					token.getAttribute("height", null));
		return new Dimension(width, height);
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "File"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof File);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		File value= (File)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		if (fUseContentNotValue)
		{
		// The absolute path is stored, so a relative File is resolved against the working
		// directory at encode time and comes back absolute.
		result.setContent(value.getAbsolutePath());
		} // end if (fUseContentNotValue)
		else
		{
		result.setAttribute(k_value_attribute, value.getAbsolutePath());
		} // end else

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String value;
		if (fUseContentNotValue)
		{
		value= token.getContent();
		} // end if (fUseContentNotValue)
		else
		{
		value= token.getAttribute(k_value_attribute, null);
		} // end else

		if (! serializer.getIgnoreMissingValues() && value == null)
		{
		throw new Exception(
				"XMLToFile: missing value(" +
				token.getDataName() + ").");
		} // end if (! serializer.getIgnoreMissingValues() && ...)

		if (value == null) return null;

		return new File(value);
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "Font"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Font);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Font value= (Font)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		// Stores the name, the style bits and the integer point size from getSize.
		result.setAttribute("name", "" + value.getName());
		result.setAttribute("style", "" + value.getStyle());
		result.setAttribute("size", "" + value.getSize());

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String s_name= token.getAttribute("name", null);
		String s_style= token.getAttribute("style", null);
		String s_size= token.getAttribute("size", null);

		// Unlike the scalar types, a missing attribute here always throws, whatever
		// ignore_missing_values says.
		if (s_name == null || s_style == null || s_size == null)
			throw new Exception(
				"getXMLFont: missing elements.");

		int i_style= Integer.parseInt(s_style);
		int i_size= Integer.parseInt(s_size);
		return new Font(s_name, i_style, i_size);
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "Integer"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Integer);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Integer value= (Integer)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		if (fUseContentNotValue)
		{
		result.setContent("" + value.intValue());
		} // end if (fUseContentNotValue)
		else
		{
		result.setAttribute(k_value_attribute, "" + value.intValue());
		} // end else

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String value;
		if (fUseContentNotValue)
		{
		value= token.getContent();
		} // end if (fUseContentNotValue)
		else
		{
		value= token.getAttribute(k_value_attribute, null);
		} // end else

		if (! serializer.getIgnoreMissingValues() && value == null)
		{
		throw new Exception(
				"XMLToInteger: missing value(" +
				token.getDataName() + ").");
		} // end if (! serializer.getIgnoreMissingValues() && ...)

		if (value == null) return null;

		try
		{
		return new Integer(Integer.parseInt(value));
		} // end try
		catch (Exception e)
		{
		Debug.debug("error value", value);
		throw e;
		} // end catch
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "Double"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Double);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Double value= (Double)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		if (fUseContentNotValue)
		{
		// Double.toString text such as "1.5E10", "NaN" or "Infinity" is read back unchanged by
		// parseDouble.
		result.setContent("" + value.doubleValue());
		} // end if (fUseContentNotValue)
		else
		{
		result.setAttribute(k_value_attribute,
						"" + value.doubleValue());
		} // end else

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String value;
		if (fUseContentNotValue)
		{
		value= token.getContent();
		} // end if (fUseContentNotValue)
		else
		{
		value= token.getAttribute(k_value_attribute, null);
		} // end else

		if (! serializer.getIgnoreMissingValues() && value == null)
		{
		throw new Exception(
				"XMLToDouble: missing value(" +
				token.getDataName() + ").");
		} // end if (! serializer.getIgnoreMissingValues() && ...)

		if (value == null) return null;

		try
		{
		return new Double(Double.parseDouble(value));
		} // end try
		catch (Exception e)
		{
		Debug.debug("error value", value);
		throw e;
		} // end catch
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "Float"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Float);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Float value= (Float)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		if (fUseContentNotValue)
		{
		// Float.toString gives the shortest text that parses back to the same float; for example,
		// 0.1f is written as "0.1".
		result.setContent("" + value.floatValue());
		} // end if (fUseContentNotValue)
		else
		{
		result.setAttribute(k_value_attribute,
						"" + value.floatValue());
		} // end else

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String value;
		if (fUseContentNotValue)
		{
		value= token.getContent();
		} // end if (fUseContentNotValue)
		else
		{
		value= token.getAttribute(k_value_attribute, null);
		} // end else

		if (! serializer.getIgnoreMissingValues() && value == null)
		{
		throw new Exception(
				"XMLToFloat: missing value(" +
				token.getDataName() + ").");
		} // end if (! serializer.getIgnoreMissingValues() && ...)

		if (value == null) return null;

		try
		{
		return new Float(Float.parseFloat(value));
		} // end try
		catch (Exception e)
		{
		Debug.debug("error value", value);
		throw e;
		} // end catch
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "Byte"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Byte);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Byte value= (Byte)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		if (fUseContentNotValue)
		{
		result.setContent("" + value.byteValue());
		} // end if (fUseContentNotValue)
		else
		{
		result.setAttribute(k_value_attribute,
						"" + value.byteValue());
		} // end else

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String value;
		if (fUseContentNotValue)
		{
		value= token.getContent();
		} // end if (fUseContentNotValue)
		else
		{
		value= token.getAttribute(k_value_attribute, null);
		} // end else

		if (! serializer.getIgnoreMissingValues() && value == null)
		{
		throw new Exception(
				"XMLToByte: missing value(" +
				token.getDataName() + ").");
		} // end if (! serializer.getIgnoreMissingValues() && ...)

		if (value == null) return null;

		try
		{
		// parseByte rejects text outside -128 to 127, such as "200", with NumberFormatException,
		// which is logged and rethrown.
		return new Byte(Byte.parseByte(value));
		} // end try
		catch (Exception e)
		{
		Debug.debug("error value", value);
		throw e;
		} // end catch
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "Long"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Long);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Long value= (Long)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		if (fUseContentNotValue)
		{
		result.setContent("" + value.longValue());
		} // end if (fUseContentNotValue)
		else
		{
		result.setAttribute(k_value_attribute,
						"" + value.longValue());
		} // end else

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String value;
		if (fUseContentNotValue)
		{
		value= token.getContent();
		} // end if (fUseContentNotValue)
		else
		{
		value= token.getAttribute(k_value_attribute, null);
		} // end else

		if (! serializer.getIgnoreMissingValues() && value == null)
		{
		throw new Exception(
				"XMLToLong: missing value(" +
				token.getDataName() + ").");
		} // end if (! serializer.getIgnoreMissingValues() && ...)

		if (value == null) return null;

		try
		{
		// Like the other numeric types, a parse error is logged and rethrown, not turned into
		// null.
		return new Long(Long.parseLong(value));
		} // end try
		catch (Exception e)
		{
		Debug.debug("error value", value);
		throw e;
		} // end catch
	} // end decode()
	}, // end new Type()

	kType_Map,

	new Type()
	{
	public String getSignature() { return "Rectangle"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Rectangle);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Rectangle value= (Rectangle)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		// decode needs all four attributes; any missing one throws, as for Point.
		result.setAttribute("x", "" + value.x);
		result.setAttribute("y", "" + value.y);
		result.setAttribute("width", "" + value.width);
		result.setAttribute("height", "" + value.height);

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		int x= Integer.parseInt(
						token.getAttribute("x", null));
		int y= Integer.parseInt(
						token.getAttribute("y", null));
		int width= Integer.parseInt(
					token.getAttribute("width", null));
		int height= Integer.parseInt(
					token.getAttribute("height", null));
		return new Rectangle(x, y, width, height);
	} // end decode()
	}, // end new Type()

	new Type()
	{
	public String getSignature() { return "String"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof String);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		String value= (String)input;
		Token result =
			Token.factoryMethodData(name, getSignature());

		if (fUseContentNotValue)
		{
		result.setContent(value);
		} // end if (fUseContentNotValue)
		else
		{
		result.setAttribute(k_value_attribute, value);
		} // end else

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		String value;
		if (fUseContentNotValue)
		{
		value= token.getContent();
		} // end if (fUseContentNotValue)
		else
		{
		value= token.getAttribute(k_value_attribute, null);
		} // end else

		if (! serializer.getIgnoreMissingValues() && value == null)
		{
		throw new Exception(
				"XMLToString2: missing value(" +
				token.getDataName() + ", " +
				fUseContentNotValue + ").");
		} // end if (! serializer.getIgnoreMissingValues() && ...)

		// The text is returned without parsing, so no parse error is possible; with
		// ignore_missing_values true, a missing value returns null.
		return value;
	} // end decode()
	}, // end new Type()

	new Type()
	{
	// Prefix of the per-index attribute names; index i is stored as SVAL followed by i.
	private static final String sval= "SVAL";
	public String getSignature() { return "StringArray"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof String[]);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		String[] value= (String[])input;
		Token result= Token.factoryMethodData(name, getSignature());
		for (int i= 0; i < value.length; i++)
		{
		// Each element goes in its own attribute, SVAL0, SVAL1 and so on. A null element gets none,
		// and then the count goes in Size so that decode keeps the later elements in place.
		if (value[i] == null) result.setAttribute("Size", "" + value.length);
		else result.setAttribute(sval + "" + i, "" + value[i]);
		} // end for(i)

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		// Example: {"a", null, "c"} is written as SVAL0=a, SVAL2=c and Size=3. The loop adds a,
		// then null (SVAL1 is absent but 1 < 3), then c, and stops at index 3 because SVAL3 is
		// absent and 3 is not below 3.
		Vector svec= new Vector(10, 5);
		int i= 0;
		// Reading stops at the first missing index at or past Size, which is written only for an
		// array holding a null. A missing index below Size is a null element.
		String sSize= token.getAttribute("Size", null);
		int size= (sSize == null ? 0 : Integer.parseInt(sSize));
		for (String s= token.getAttribute(sval + "0", null);
			s != null || i < size;
			s= token.getAttribute(sval + "" + i, null))
		{
		svec.add(s);
		i++;
		} // end for(i)

		String[] result= null;
		// An empty array writes no attributes and so decodes to null. An array of only nulls
		// writes just Size and decodes to that many nulls.
		if (svec.size() > 0)
		{
		result= new String[svec.size()];
		for (i= 0; i < svec.size(); i++)
			result[i]= (String)svec.get(i);
		} // end if (svec.size() > 0)

		return result;
	} // end decode()
	}, // end new Type()

	new Type()
	{
	private static final String kTimeZone_Custom_Key= "Custom";
	private static final String kTimeZone_ID_Key= "ID";
	public String getSignature() { return "TimeZone"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof TimeZone);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		TimeZone value= (TimeZone)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		// Only standard time zones are stored, by ID.
		result.setAttribute(kTimeZone_Custom_Key, "0");
		// On decode, TimeZone.getTimeZone returns GMT for an ID it does not recognise, so an
		// unknown ID does not throw.
		result.setAttribute(kTimeZone_ID_Key, value.getID());

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		// "0" means look the zone up by ID; any value other than "0" or "1" throws.
		String fCustom= token.getAttribute(kTimeZone_Custom_Key, null);
		if (fCustom.equals("0"))
		{
		String fID= token.getAttribute(kTimeZone_ID_Key, null);
		if (fID == null)
			throw new Exception(
				"XMLToTimeZone: missing Id.");
		else
			return TimeZone.getTimeZone(fID);
		} // end if (fCustom.equals("0"))
		else if (fCustom.equals("1"))
		{
		// Custom time zones are not supported.
		return null;
		} // end else if (fCustom.equals("1"))
		else
		{
		throw new Exception(
			"XMLToTimeZone: missing Custom.");
		} // end else
	} // end decode()
	}, // end new Type()

	new Type()
	{
	private static final String k_Vector_Size_Key= "Size";
	public String getSignature() { return "Vector"; }
	public boolean handleClassType(Object input)
	{
		return (input instanceof Vector);
	} // end handleClassType()
	public Token encode(
		boolean fUseContentNotValue,
		MySerializer serializer,
		String name,
		Object input)
	{
		Vector value= (Vector)input;
		Token result=
			Token.factoryMethodData(name, getSignature());

		// Size counts every element, including nulls that addChild leaves out, so decode can put
		// them back at their indexes; for example, [a, null, b] writes Size 3 with children e0 and
		// e2.
		result.setAttribute(k_Vector_Size_Key, "" + value.size());

		for (int i= 0; i < value.size(); i++)
		{
		Object object= value.get(i);
		// Elements of any type are allowed, including nested Vectors, Maps or translated objects,
		// because each one goes back through the serializer.
		addChild(serializer, result, "e" + i, object);
		} // end for(i)

		return result;
	} // end encode()
	public Object
	decode(
		MySerializer serializer,
		boolean fUseContentNotValue,
		Token token)
		throws Exception
	{
		Vector result= new Vector();
		String sSize= token.getAttribute(k_Vector_Size_Key, null);
		// A token without Size decodes to null, not to an empty Vector.
		if (sSize == null) return null;

		int size= Integer.parseInt(sSize);

		for (int i= 0; i < size; i++)
		{
		Token child= token.getFirstChildNamed("e" + i);
		// An absent indexed child is a null element, which encode writes no child for.
		if (child == null) { result.add(null); continue; }
		// A child that is present but decodes to null is also added as a null element, so the
		// result always has exactly Size elements.
		Object child_value= serializer.decode(child);
		result.add(child_value);
		} // end for(i)

		return result;
	} // end decode()
	}, // end new Type()
};

} // end class MySerializer
