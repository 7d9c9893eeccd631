/*
 * Gives a raw HashMap its own class name, adding nothing beyond a serialization version.
 */
package org.dordefen.shared.util;

import java.util.HashMap;

/**
 * A plain Map.
 */
public class SimpleMap extends HashMap
{
	private static final long serialVersionUID = 1L;
}
