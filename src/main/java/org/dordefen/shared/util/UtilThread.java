package org.dordefen.shared.util;

import java.awt.event.ActionListener;

public class UtilThread implements Runnable
{
    private final ActionListener al;

    /**
     * Both are in milliseconds and set without synchronization, so a running thread may not see
     * changes.
     */
    private long
        delay, // how long to sleep between queries -- can be very short -- ms
        pace; // how often to run query -- ms

    public void setDelay(long i)
    {
        delay = i;
    }

    public void setPace(long i)
    {
        pace = i;
    }

    public UtilThread(ActionListener al, long delay, long pace)
    {
        this.al = al;
	    this.delay = delay;
	    this.pace = pace;
    }

	volatile boolean running = false;

	volatile Thread myThread;

	public void stop()
	{
		if (running)
		{
			running = false;
			// The loop ends once a callback under way returns; interrupt only cuts the sleep short.
			myThread.interrupt();
			myThread = null;
		}
	}

	public void start()
	{
		if (!running)
		{
			running = true;
			myThread = new Thread(this, "myThreads thread");
			myThread.start();
		}
	}

// Thread related Variables
	long
		sleeps = 0,
		periodStart,
		framesInPeriod = 0,
		lastPaintRequest = 0,
		lastUpdate = 0;

	public void run()
	{
		periodStart = System.currentTimeMillis();

		long
		 now;

		while (running && myThread == Thread.currentThread())
		{
			now = System.currentTimeMillis();
			// lastUpdate starts at 0, so the first check fires at once. Afterwards the listener
			// runs at most once per pace ms, polling every delay ms.
			if ((now-lastUpdate) > pace)
			{
				lastUpdate = now;
				// The listener is called on this worker thread with a null event.
				al.actionPerformed(null);
			}
			else
			{
				try
				{
					Thread.sleep(delay);
			    }
			    catch (Exception e)
			    {
		    	}
			}
		}
	}
}
