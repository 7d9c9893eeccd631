/*
 * Accumulates wall-clock milliseconds per named key: each set(key) charges the time since the
 * previous set call to that key, so a call marks the end of a segment. reset clears the totals and
 * restarts both marks. The total span since the first mark comes from getResult().
 */
package org.dordefen.shared.util;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
* Accumulates elapsed time per named segment.
*/

public class SegmentedTiming {

	/** key is string, value is accumulative milliseconds taken */
	private final Map map = new Hashtable();

	private long last = -1;
	private long first = -1;
	
	public SegmentedTiming() {
		reset();
	}
	
	public void reset() {
		map.clear();
		first = -1;
		last = -1;
		set(null);
	}

	public void set(String key) {
		long current = System.currentTimeMillis();
		if (first==-1) {
			first = current;
		}
		long interval = current-last;
		// A null key, as passed by reset and printResult, only moves the mark, so the preceding
		// interval is charged to no segment.
		if (last!=-1 && key!=null) {
			Long value = (Long)map.get(key);
			if (value==null) {
				value = new Long(0);
			}
			value = new Long(value.longValue()+interval);
			map.put(key, value);
		}
		last = current;
	}
	
	public void printResult() {
		set(null);
 		Vector v = new Vector(map.keySet());
 		Collections.sort(v);
		long current = System.currentTimeMillis();
		long interval = current-first;
		System.out.println("");
		System.out.println("interval: "+interval);
		for (int i=0; i<v.size(); i++) {
			String key = (String)v.get(i);
			Long value = (Long)map.get(key);
			System.out.println("\t"+key+": "+value.longValue());
		}
		System.out.println("");
	}
 	public long getResult(String key) {
		Long value = (Long)map.get(key);
		if (value==null) {
			// -1 flags a key that was never charged.
			return -1;
		}
 		return value;
 	}

 	public long getResult() {
		long current = System.currentTimeMillis();
		return current-first;
 	}
}
