package org.dordefen.shared.util;

import java.util.Vector;

/**
 *  The Shutdown class requires that the shutdown process is called manually.
 *
 *
 */
public abstract class Shutdown
{
	private static final Vector listeners = new Vector();

	public interface Listener
	{
		void shutdownEvent();
	}

	public static void add(Listener l)
	{
		// remove then add keeps one entry per listener and moves it to the end of the notification
		// order.
		listeners.remove(l); // way to remove duplicates safely
		listeners.add(l);
	}

	/**
	  * Notifies every registered listener, in lieu of hooking the JVM shutdown.
	  */
	public void doShutdown()
	{
		int
			i;
		Listener
			l;

		// A failing listener is logged and does not stop the others from being notified.
		for (i=0; i<listeners.size(); i++)
		{
			l = (Listener) listeners.get(i);
			try
			{
				l.shutdownEvent();
			}
			catch (Throwable e)
			{
				Debug.debug(e);
			}
		}
	}
}
