/*
 * Checks the safe Swing wrappers. A listener added through them has its exception printed to
 * standard output, other listeners still run, and removing the original listener detaches its
 * wrapper. SwingValidator prints one line for each listener added outside the wrappers. SafeJList
 * shows a vector model and hands back a copy of it, and the listener factories' caches let go of
 * listeners nothing else holds.
 */
package org.dordefen.shared.swing.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.PlainDocument;

import org.dordefen.shared.swing.SwingValidator;
import org.dordefen.shared.swing.safe.listeners.MyItemListener;
import org.dordefen.shared.swing.safe.listeners.MyKeyListener;
import org.dordefen.shared.swing.safe.listeners.MyListSelectionListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseListener;
import org.dordefen.shared.swing.safe.listeners.MyMouseMotionListener;
import org.dordefen.shared.swing.safe.listeners.MyPopupMenuListener;
import org.junit.Test;

public class SafeWidgetsTest
{
	@Test
	public void wrappedListenersReportThrowsAndStillDetach()
	{
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard output is captured because both the listener exception reports and the
		// validator's report are printed there.
		System.setOut(new PrintStream(out, true));
		try
		{
			SafeJTextField field = new SafeJTextField(new PlainDocument(), "abc");
			assertEquals("abc", field.getText());
			int[] count = { 0 };
			ActionListener counter = e -> count[0]++;
			field.addActionListener(counter);
			// Added last, so it runs first.
			field.addActionListener(e -> { throw new IllegalStateException("boom"); });
			// The throwing listener runs first, yet counter still runs once, and the exception's
			// class and message appear in the output.
			field.postActionEvent();
			assertEquals(1, count[0]);
			assertTrue(out.toString().contains("IllegalStateException: boom"));
			// Removing the original counter detaches its wrapper, so a second event leaves the
			// count at 1.
			field.removeActionListener(counter);
			field.postActionEvent();
			assertEquals(1, count[0]);

			// The validator names the one listener that skipped the factories.
			SafeJFrame frame = new SafeJFrame();
			// A plain JButton gets counter added directly, with no safe wrapper.
			JButton plain = new JButton();
			plain.addActionListener(counter);
			frame.getContentPane().add("North", plain);
			frame.getContentPane().add("South", field);
			// Clearing the buffer leaves only the validator's lines to count.
			out.reset();
			new SwingValidator().validate(frame);
			String[] lines = out.toString().trim().split("\n");
			// Exactly one line is printed, and it names the JButton's listener; the field's
			// remaining listener was added through the safe class and is not reported.
			assertEquals(1, lines.length);
			assertTrue(lines[0], lines[0].contains("ActionListener on javax.swing.JButton"));
		}
		finally
		{
			System.setOut(console);
		}
	}

	@Test
	public void listShowsAndCopiesItsVectorModel()
	{
		SafeJList list = new SafeJList();
		// The list shows the two vector elements through its list model.
		list.setVectorModel(new Vector(Arrays.asList("a", "b")));
		assertEquals(2, list.getModel().getSize());
		assertEquals("b", list.getModel().getElementAt(1));
		Vector copy = list.getVectorModel();
		// Adding to the returned vector leaves the model at 2 elements, so getVectorModel returns
		// a copy.
		copy.add("c");
		assertEquals(Arrays.asList("a", "b", "c"), copy);
		assertEquals(2, list.getModel().getSize());
		list.setModel(new DefaultListModel());
		// Once a DefaultListModel replaces the vector model, getVectorModel returns null.
		assertNull(list.getVectorModel());
	}

	/**
	 * The empty methods cover every interface the six factories accept, and MouseAdapter supplies
	 * the mouse and mouse-motion methods.
	 */
	private static class AllListener extends MouseAdapter
		implements KeyListener, ItemListener, ListSelectionListener, PopupMenuListener
	{
		public void keyTyped(KeyEvent e) { }
		public void keyPressed(KeyEvent e) { }
		public void keyReleased(KeyEvent e) { }
		public void itemStateChanged(ItemEvent e) { }
		public void valueChanged(ListSelectionEvent e) { }
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) { }
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { }
		public void popupMenuCanceled(PopupMenuEvent e) { }
	}

	/** Wraps a fresh listener with each factory, as a closed window would, and keeps it weakly. */
	private static WeakReference wrapAndDrop()
	{
		AllListener l = new AllListener();
		MyMouseListener.factoryMethod(l);
		MyMouseMotionListener.factoryMethod(l);
		MyKeyListener.factoryMethod(l);
		MyItemListener.factoryMethod(l);
		MyListSelectionListener.factoryMethod(l);
		MyPopupMenuListener.factoryMethod(l);
		// Once this method returns, nothing but the weak reference points to the listener.
		return new WeakReference(l);
	}

	@Test
	public void listenerCachesLetDroppedListenersGoAndKeepAddedOnes() throws Exception
	{
		SafeJPanel panel = new SafeJPanel();
		AllListener added = new AllListener();
		// The panel holds this listener strongly, so the factory caches must keep serving it.
		panel.addMouseListener(added);
		WeakReference dropped = wrapAndDrop();
		// The loop makes at most 50 collection attempts with a 20 ms pause, about one second, and
		// stops early once the reference clears.
		for (int i = 0; i < 50 && dropped.get() != null; i++)
		{
			System.gc();
			Thread.sleep(20);
		}
		// A cleared reference shows that none of the six caches keeps a dropped listener alive.
		assertNull(dropped.get());
		panel.removeMouseListener(added);
		// Removing by the original listener leaves the panel with no mouse listeners, so its
		// wrapper was found and removed.
		assertEquals(0, panel.getMouseListeners().length);
	}
}
