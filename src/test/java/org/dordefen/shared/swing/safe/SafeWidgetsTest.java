package org.dordefen.shared.swing.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.text.PlainDocument;

import org.dordefen.shared.swing.SwingValidator;
import org.junit.Test;

public class SafeWidgetsTest
{
	@Test
	public void wrappedListenersReportThrowsAndStillDetach()
	{
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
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
			field.postActionEvent();
			assertEquals(1, count[0]);
			assertTrue(out.toString().contains("IllegalStateException: boom"));
			field.removeActionListener(counter);
			field.postActionEvent();
			assertEquals(1, count[0]);

			// The validator names the one listener that skipped the factories.
			SafeJFrame frame = new SafeJFrame();
			JButton plain = new JButton();
			plain.addActionListener(counter);
			frame.getContentPane().add("North", plain);
			frame.getContentPane().add("South", field);
			out.reset();
			new SwingValidator().validate(frame);
			String[] lines = out.toString().trim().split("\n");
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
		list.setVectorModel(new Vector(Arrays.asList("a", "b")));
		assertEquals(2, list.getModel().getSize());
		assertEquals("b", list.getModel().getElementAt(1));
		Vector copy = list.getVectorModel();
		copy.add("c");
		assertEquals(Arrays.asList("a", "b", "c"), copy);
		assertEquals(2, list.getModel().getSize());
		list.setModel(new DefaultListModel());
		assertNull(list.getVectorModel());
	}
}
