package org.dordefen.shared.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A Map with Object keys that keeps insertion order, with typed getters.
 */
public class MyMap extends LinkedHashMap
{
	private static final long serialVersionUID = 1L;

	public MyMap()
	{
	}

	public MyMap(Map map)
	{
		// The entries are copied in map's iteration order.
		super(map);
	}

	/** Returns the value's text, or null when the key is absent. */
	public String getString(Object key)
	{
		Object value = get(key);
		// A key mapped to null also gives null, and getRequired treats it as missing.
		return (value == null ? null : value.toString());
	}

	/** Returns the value, or null when the key is absent or holds no Map. */
	public Map getMap(Object key)
	{
		Object value = get(key);
		// A value that is not a Map gives null rather than a ClassCastException.
		return (value instanceof Map ? (Map) value : null);
	}

	public Object getRequired(Object key) throws Exception
	{
		Object value = get(key);
		if (value == null)
			throw new Exception("Missing required value: " + key);
		return value;
	}
}
