package org.dordefen.shared.util;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Static debug output to the console: "label: value" lines, and stack traces for Throwables.
 * No method here throws a checked exception.
 */
public class Debug
{
	public static void debug()
	{
		System.out.println();
	}

	public static void debug(String s)
	{
		System.out.println(s);
	}

	public static void debug(Throwable e)
	{
		// Traces go to System.out, not System.err, so they stay in order with the other debug
		// lines.
		if (e != null)
			e.printStackTrace(System.out);
		else
			debug("null exception");
	}

	public static void debug(String label, Throwable e)
	{
		// The label line comes first, then the trace.
		debug(label + ": " + e);
		debug(e);
	}

	public static void debug(Class c, Throwable e)
	{
		debug((c == null ? "null" : c.getName()), e);
	}

	public static void debug(String label, Object value)
	{
		debug(label + ": " + toString(value));
	}

	public static String getType(Object o)
	{
		return (o == null ? "null" : o.getClass().getName());
	}

	public static void dumpStack()
	{
		new Throwable("stack").printStackTrace(System.out);
	}

	/** The short sleep a dialog takes to let the event queue settle. */
	public static void brief_pause()
	{
		try
		{
			Thread.sleep(50);
		}
		catch (InterruptedException e)
		{
			// The interrupt flag is restored so the caller can still see it; the pause may end
			// early.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Prints the label and whether a and b are equal. Maps are compared entry by entry, naming
	 * the keys that differ; arrays are compared by content.
	 */
	public static void compare(String label, Object a, Object b)
	{
		boolean equal = isEqual(a, b);
		// Prints e.g. "label: true".
		debug(label, equal);
		if (!equal && (a instanceof Map) && (b instanceof Map))
		{
			Map map_a = (Map) a, map_b = (Map) b;
			// The keys of a in their order, then the keys only in b; each key is listed once.
			Set keys = new LinkedHashSet(map_a.keySet());
			keys.addAll(map_b.keySet());
			for (Iterator i = keys.iterator(); i.hasNext();)
			{
				Object key = i.next();
				// containsKey separates a missing key from one mapped to null, although both print
				// as "null".
				if (!map_a.containsKey(key) || !map_b.containsKey(key) || !isEqual(map_a.get(key), map_b.get(key)))
					debug("\tdiffers: " + key, toString(map_a.get(key)) + " / " + toString(map_b.get(key)));
			}
		}
	}

	private static boolean isEqual(Object a, Object b)
	{
		if ((a instanceof Map) && (b instanceof Map))
		{
			Map map_a = (Map) a, map_b = (Map) b;
			// Key sets must match first. Values are then compared recursively, so nested maps and
			// arrays are compared by content.
			if (!map_a.keySet().equals(map_b.keySet()))
				return false;
			for (Iterator i = map_a.keySet().iterator(); i.hasNext();)
			{
				Object key = i.next();
				if (!isEqual(map_a.get(key), map_b.get(key)))
					return false;
			}
			return true;
		}
		// Arrays of different element types can be equal: Array.get boxes, so int[]{1} equals
		// Integer[]{1}.
		if ((a != null) && (b != null) && a.getClass().isArray() && b.getClass().isArray())
		{
			int length = Array.getLength(a);
			if (length != Array.getLength(b))
				return false;
			for (int i = 0; i < length; i++)
				if (!isEqual(Array.get(a, i), Array.get(b, i)))
					return false;
			return true;
		}
		return Objects.equals(a, b);
	}

	private static String toString(Object value)
	{
		if ((value != null) && value.getClass().isArray())
		{
			// e.g. int[]{1, 2} gives "[1, 2]"; nested arrays are expanded the same way.
			StringBuffer result = new StringBuffer("[");
			for (int i = 0; i < Array.getLength(value); i++)
				result.append((i > 0 ? ", " : "") + toString(Array.get(value, i)));
			return result.append("]").toString();
		}
		return String.valueOf(value);
	}
}
