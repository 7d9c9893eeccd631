package org.dordefen.shared.swing;

import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** Drives windows from a test: modal shows run on their own thread, clicks go to the event thread. */
final class SwingTestSupport
{
	/**
	 * Daemon, so a show that never returns does not keep the JVM alive after the tests.
	 */
	static Thread start(Runnable r)
	{
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		return t;
	}

	static void join(Thread t) throws InterruptedException
	{
		// Waits up to 10 s; a thread still alive means the modal show never returned.
		t.join(10000);
		assertFalse("still blocked", t.isAlive());
	}

	/** Returns once every event posted so far has run. */
	static void settle() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> { });
	}

	static Window waitForWindow(String title) throws InterruptedException
	{
		// 200 polls of 50 ms give a showing window with this title about 10 s to appear.
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
				if (w.isShowing() && title.equals(w instanceof Dialog ? ((Dialog) w).getTitle()
					: w instanceof Frame ? ((Frame) w).getTitle() : null))
					return w;
			Thread.sleep(50);
		}
		throw new AssertionError("no window: " + title);
	}

	/** The first component of the type, a button or label also matching text unless text is null. */
	static <T> T find(Container c, Class<T> type, String text)
	{
		for (Component child : c.getComponents())
		{
			String childText = (child instanceof AbstractButton ? ((AbstractButton) child).getText()
				: child instanceof JLabel ? ((JLabel) child).getText() : null);
			if (type.isInstance(child) && (text == null || text.equals(childText)))
				return type.cast(child);
			// Depth first, so a match nested in an earlier child wins over a later sibling.
			if (child instanceof Container)
			{
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Clicks later, so a modal dialog the click opens doesn't block the caller. */
	static void click(Window w, String text)
	{
		// If no button has the text, button is null and the method reference throws
		// NullPointerException here.
		AbstractButton button = find(w, AbstractButton.class, text);
		SwingUtilities.invokeLater(button::doClick);
	}

	/**
	 * Parents are laid out before children, since a child's size comes from its parent's layout.
	 */
	static void layOut(Component c)
	{
		if (c instanceof Container)
		{
			((Container) c).doLayout();
			for (Component child : ((Container) c).getComponents())
				layOut(child);
		}
	}
}
