/*
 * Wraps a Swing ProgressMonitor so that a worker thread can report progress while changes to the
 * monitor run on the event dispatch thread through SwingUtilities.invokeLater. The unsafe_update
 * methods store the note and value in fields and post one shared updateRunnable at most about once
 * a second. The safe_update methods post a new task on each call. The update methods return
 * whether the user cancelled. After close they return true at once, and the monitor itself is
 * closed later on the event thread.
 */
package org.dordefen.shared.swing;

import java.awt.Component;
import java.util.Date;

import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;

import org.dordefen.shared.util.MyDateFormat;
import org.dordefen.shared.util.ProgressListener;

public class SafeProgressMonitor implements ProgressListener
{
	private final ProgressMonitor fProgressMonitor;
	private final ProgressMonitor getProgressMonitor()
	{
		return fProgressMonitor;
	}

	public SafeProgressMonitor(Component c, String text1, String text2, int minimum,
			int maximum)
	{
		fProgressMonitor = new ProgressMonitor(c, text1, text2, minimum, maximum);
		// One-millisecond delays let the dialog appear almost at once instead of after the
		// monitor's default delays.
		fProgressMonitor.setMillisToDecideToPopup(1);
		fProgressMonitor.setMillisToPopup(1);
		fProgressMonitor.setProgress(0);
	}
	public SafeProgressMonitor(Component c, String text1, int maximum)
	{
		this(c, text1, "", 0, maximum);
	}

	private boolean  closed = false;
	public void close()
	{
		// The flag is set at once so later updates from this thread stop, while the real close
		// goes through closeRunnable, which queues safe_close, so it passes through the event
		// queue twice.
		closed = true;
		SwingUtilities.invokeLater(closeRunnable);
	}

	private long timeStart = -1;
	/** Returns the estimated time remaining based on
	 the time passed, the current position,
	 the maximum value. */
	private String getTimeRemaining(long current)
	{
		if (current >= fProgressMonitor.getMaximum()) current = (fProgressMonitor.getMaximum()-1);
		// The clock starts at the first estimate, not at construction.
		if (timeStart < 0) timeStart = (new Date()).getTime();
		// current is kept between 1 and maximum-1, which avoids dividing by zero and an estimate
		// of zero.
		if (current < 1) current = 1L;
		long totalsize = fProgressMonitor.getMaximum();
		long elapsed = (new Date()).getTime() - timeStart;
		// Linear estimate: with a maximum of 100, current at 25 and 10,000 ms elapsed, this gives
		// 10000*75/25 = 30,000 ms; anything under 1000 ms is raised to 1000.
		long result = (elapsed * (totalsize - current) / current);
		if (result < 1000) result = 1000;
		return (new MyDateFormat()).getDurationShort(result);
	}

	public boolean unsafe_update(long current)
	{
		if (closed) return true;
		// ProgressMonitor closes itself once progress reaches the maximum, so updates are capped
		// below it; only safe_complete posts the maximum.
		if (current >= fProgressMonitor.getMaximum()) current = (fProgressMonitor.getMaximum()-1);
		String msg = "Estimated time remaining: " + getTimeRemaining(current);
		return unsafe_update(msg, (int) current);
	}

	public void safe_complete()
	{
		fCurrent = fProgressMonitor.getMaximum();
		fMessage = null;
		SwingUtilities.invokeLater(updateRunnable);		
	}
	
	private String fMessage = "";
	private int    fCurrent = 0;
	/**
	 * Because this starts at construction time, throttled updates in the first second are only
	 * stored and not posted.
	 */
	private long    fLastUpdate = (new Date()).getTime();

	public boolean unsafe_update(String msg, int current)
	{
		if (closed) return true;
		if (current >= fProgressMonitor.getMaximum())
			current = (fProgressMonitor.getMaximum()-1);
		fMessage = msg;
		fCurrent = current;
		long fNow = (new Date()).getTime();
		// Updates within a second of the last post are stored but not posted; the next post shows
		// the latest values.
		if (fLastUpdate < fNow-1000) //One second
		{ 
			fLastUpdate = fNow;
			SwingUtilities.invokeLater(updateRunnable);
		}
		return fProgressMonitor.isCanceled();
	}
	public boolean setMessage(final String s)
	{
		return safe_message(s);
	}	
	public boolean safe_message(String fMessage)
	{
		if (closed) return true;
		this.fMessage = fMessage;
		// Every call posts, and the current value is shown again together with the new note.
		SwingUtilities.invokeLater(updateRunnable);
		return fProgressMonitor.isCanceled();
	}

	public void setMillisToDecideToPopup(int value)
	{
		final int tmp = value;
		SwingUtilities.invokeLater(new Runnable(){
			public void run()
			{ getProgressMonitor().setMillisToDecideToPopup(tmp);
			}});
	}

	public void setMillisToPopup(int value)
	{
		final int tmp = value;
		SwingUtilities.invokeLater(new Runnable(){
			public void run()
			{ getProgressMonitor().setMillisToPopup(tmp);
			}});
	}

	public void setMaximum(int value)
	{
		final int tmp = value;
		SwingUtilities.invokeLater(new Runnable(){
			public void run()
			{ getProgressMonitor().setMaximum(tmp);
			}});
	}

	/**
	 * These entry points forward to safe_update and cast the long progress to int.
	 */
	public boolean UpdateProgress(String title, long progress)
	{ return safe_update((int) progress, title);
	}
	public boolean setProgress(long progress)
	{ return safe_update((int) progress);
	}
	public boolean UpdateProgress(long progress)
	{ return safe_update((int) progress);
	}
	public boolean updateProgress(long progress)
	{ return safe_update((int) progress);
	}
	public boolean safe_update(int value)
	{
		final int progress = value;
		SwingUtilities.invokeLater(new Runnable(){
			public void run()
			{ getProgressMonitor().setProgress(progress);
			}});
		// The cancel state is read on the calling thread without waiting for the queued progress
		// change.
		return fProgressMonitor.isCanceled();
	}

	public boolean safe_update(int value, String s)
	{
		final int progress = value; final String note = s;
		SwingUtilities.invokeLater(new Runnable(){
			public void run()
			{ getProgressMonitor().setProgress(progress);
			getProgressMonitor().setNote(note);
			}});
		return fProgressMonitor.isCanceled();
	}

	public boolean isCanceled()
	{
		return fProgressMonitor.isCanceled();
	}

	/**
	 * Reads the shared fields when it runs, so it shows the latest stored values rather than those
	 * at the time it was posted.
	 */
	private final Runnable updateRunnable = new Runnable(){
		public void run()
		{ if(closed) return;
			getProgressMonitor().setProgress(fCurrent);
			getProgressMonitor().setNote(fMessage);
		}};

	public void safe_close()
	{ SwingUtilities.invokeLater(new Runnable(){
		public void run()
		{ getProgressMonitor().close(); }});
	}

	private final Runnable closeRunnable = new Runnable(){
		public void run()
		{ safe_close(); }};
}
