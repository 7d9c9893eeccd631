/*
 * Drives modal dialogs from the test thread with SwingTestSupport. Each show() runs on a started
 * daemon thread because it blocks. The test finds the window by its title, clicks buttons by their
 * text on the event thread, and then joins the show thread to read the status. The cases cover
 * AbstractDialog and AbstractDialog2, which refuse OK while verifyDataState returns a message,
 * along with the generic dialogs, MyJDialog placement, MyJFileChooser's file-name checks and
 * SafeProgressMonitor.
 */
package org.dordefen.shared.swing;

import static org.dordefen.shared.swing.SwingTestSupport.click;
import static org.dordefen.shared.swing.SwingTestSupport.find;
import static org.dordefen.shared.swing.SwingTestSupport.join;
import static org.dordefen.shared.swing.SwingTestSupport.settle;
import static org.dordefen.shared.swing.SwingTestSupport.start;
import static org.dordefen.shared.swing.SwingTestSupport.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import org.dordefen.shared.storage.MyFileFilter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DialogsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * These texts come from UIManager, so the test looks for the same strings that the running
	 * look and feel puts on buttons and titles.
	 */
	private static final String OK_TEXT = UIManager.getString("OptionPane.okButtonText");
	private static final String MESSAGE_TITLE = UIManager.getString("OptionPane.messageDialogTitle");

	/**
	 * verifyDataState returns problem, so a non-null problem blocks OK and null lets it through.
	 */
	private static class Dialog1 extends AbstractDialog
	{
		String problem;
		Dialog1(Frame parent, String problem)
		{
			super(parent, "AbstractDialog");
			this.problem = problem;
			// The button panel is added and the dialog packed in the constructor, before show is
			// called.
			dialog.getContentPane().add("South", generateButtonPanel());
			dialog.pack();
		}
		protected String verifyDataState() { return problem; }
		protected void doUpdateUI(Object exclusion) { }
		protected void UpdateSelectionFromUI() { }
		protected void addUIListeners() { }
		protected void removeUIListeners() { }
	}

	/**
	 * verifyDataState always returns "not yet", so OK never closes this dialog; only Cancel or No
	 * can end it.
	 */
	private static class Dialog2 extends AbstractDialog2
	{
		Dialog2(Frame parent, int choice_type)
		{
			super(parent, "AbstractDialog2");
			dialog.getContentPane().add("South", generateButtonPanel(choice_type));
			dialog.pack();
		}
		protected String verifyDataState() { return "not yet"; }
	}

	/** Clicks OK while verifyDataState objects, dismisses the message, and checks the dialog stayed. */
	private static void refuseOk(Window dialog, Thread shown) throws Exception
	{
		click(dialog, "OK");
		// The verification message opens as a standard message dialog, and its own OK button
		// dismisses it.
		click(waitForWindow(MESSAGE_TITLE), OK_TEXT);
		// settle waits until the queued dismiss click has run.
		settle();
		// The show thread must still be blocked and the dialog must still be on screen.
		assertTrue(shown.isAlive() && dialog.isShowing());
	}

	@Test
	public void abstractDialogsRefuseOkUntilVerifiedAndReportTheButton() throws Exception
	{
		// One parent frame serves all four dialogs and is disposed at the end.
		JFrame parent = new JFrame();
		Dialog1 d1 = new Dialog1(parent, "bad input");
		Thread shown = start(d1::show);
		refuseOk(waitForWindow("AbstractDialog"), shown);
		// Clearing problem lets the second OK pass verification.
		d1.problem = null;
		click(d1.getDialog(), "OK");
		join(shown);
		assertEquals(AbstractDialog.kDoOK, d1.getStatus());

		Dialog1 d1cancel = new Dialog1(parent, "bad input");
		shown = start(d1cancel::show);
		// Cancel closes the dialog even while problem is set, so Cancel is not verified.
		click(waitForWindow("AbstractDialog"), "Cancel");
		join(shown);
		assertEquals(AbstractDialog.kDoCancel, d1cancel.getStatus());

		Dialog2 d2 = new Dialog2(parent, JOptionPane.OK_CANCEL_OPTION);
		shown = start(d2::show);
		refuseOk(waitForWindow("AbstractDialog2"), shown);
		click(d2.getDialog(), "Cancel");
		join(shown);
		// AbstractDialog2 reports its status with JOptionPane's option constants.
		assertEquals(JOptionPane.CANCEL_OPTION, d2.getStatus());

		// No closes without verification.
		Dialog2 d2no = new Dialog2(parent, JOptionPane.YES_NO_CANCEL_OPTION);
		shown = start(d2no::show);
		click(waitForWindow("AbstractDialog2"), "No");
		join(shown);
		assertEquals(JOptionPane.NO_OPTION, d2no.getStatus());
		parent.dispose();
	}

	@Test
	public void genericDialogsReturnWhatWasChosen() throws Exception
	{
		// The panel dialog gets a null parent.
		GenericPanelDialog panelDialog = new GenericPanelDialog(null, "Panel", "Label", new JLabel("content"));
		Thread shown = start(panelDialog::show);
		click(waitForWindow("Panel"), "Cancel");
		join(shown);
		// Cancel reports 2, and OK reports 0 further down.
		assertEquals(2, panelDialog.getStatus());

		JFrame parent = new JFrame();
		GenericTextAreaDialog textDialog = new GenericTextAreaDialog(parent, "Text", "Label", "old", true);
		shown = start(textDialog::show);
		Window window = waitForWindow("Text");
		// The text is changed through invokeAndWait, so it is in place before the OK click is
		// queued.
		SwingUtilities.invokeAndWait(() -> find(window, JTextArea.class, null).setText("edited"));
		click(window, "OK");
		join(shown);
		assertEquals(0, textDialog.getStatus());
		assertEquals("edited", textDialog.getResult());
		parent.dispose();

		GenericPanelFrame frame = new GenericPanelFrame("Frame", new JLabel("content"));
		// The frame is not modal, so it is shown directly on the event thread with no helper
		// thread.
		SwingUtilities.invokeAndWait(frame::show);
		click(waitForWindow("Frame"), "OK");
		settle();
		// Once OK has run, the frame is no longer displayable.
		assertFalse(frame.getFrame().isDisplayable());

		int[] result = { -1 };
		// The method name is spelled as declared, and it returns the index of the clicked button:
		// clicking B gives 1.
		shown = start(() -> result[0] = JVerticalOptionPane.showVeritcalOptionPane((Component) null, "Options",
			new String[] { "A", "B" }, new String[] { "first", "second" }));
		click(waitForWindow("Options"), "B");
		join(shown);
		assertEquals(1, result[0]);
	}

	@Test
	public void myJDialogCentresOnItsParentElseOnTheScreen() throws Exception
	{
		JFrame parent = new JFrame();
		// The parent's centre is (300, 250), so the 200×100 dialog's top-left corner is (300−100,
		// 250−50) = (200, 200).
		parent.setBounds(100, 100, 400, 300);
		SwingUtilities.invokeAndWait(() -> parent.setVisible(true));
		MyJDialog dialog = new MyJDialog(parent);
		dialog.setSize(200, 100);
		dialog.centerOnParent();
		assertEquals(new Point(200, 200), dialog.getLocation());

		// With the parent disposed, centerOnParent centres on the screen instead, within 1 pixel
		// for rounding.
		SwingUtilities.invokeAndWait(parent::dispose);
		dialog.centerOnParent();
		Rectangle screen = dialog.getGraphicsConfiguration().getBounds();
		assertEquals(screen.getCenterX(), dialog.getBounds().getCenterX(), 1);
		assertEquals(screen.getCenterY(), dialog.getBounds().getCenterY(), 1);

		// The dialog is placed 50 pixels left of the screen edge and 10 pixels above its bottom;
		// verifyLocation moves it to x = screen.x and lifts it so its 100-pixel height ends at the
		// screen bottom.
		dialog.setLocation(screen.x - 50, screen.y + screen.height - 10);
		dialog.verifyLocation();
		assertEquals(new Point(screen.x, screen.y + screen.height - 100), dialog.getLocation());
	}

	@Test
	public void fileChooserAddsTheExtensionAndRefusesBadNames() throws Exception
	{
		File dir = tmp.getRoot();
		File existing = tmp.newFile("old.txt");
		File[] result = { null };
		Thread shown = start(() -> result[0] = MyJFileChooser.saveFile(null, "Save", new MyFileFilter("Text", "txt")));
		Window saver = waitForWindow("Save");
		JFileChooser chooser = find(saver, JFileChooser.class, null);
		JTextField name = find(chooser, JTextField.class, null);
		String save = UIManager.getString("FileChooser.saveButtonText");
		// With the txt filter, "old" becomes old.txt, which already exists, so saving shows
		// "Cannot Overwrite" and the chooser stays open.
		SwingUtilities.invokeAndWait(() -> { chooser.setCurrentDirectory(dir); name.setText("old"); });
		click(saver, save);
		click(waitForWindow("Cannot Overwrite"), OK_TEXT);
		settle();
		assertTrue(shown.isAlive());
		SwingUtilities.invokeAndWait(() -> name.setText("report"));
		click(saver, save);
		join(shown);
		// "report" gets the extension added and is returned as report.txt.
		assertEquals(new File(dir, "report.txt"), result[0]);

		// result is preset to a non-null file, so the null checked at the end shows that openFile
		// really returned null.
		result[0] = existing;
		shown = start(() -> result[0] = MyJFileChooser.openFile(null, "Open", (FileFilter) null));
		JFileChooser opener = find(waitForWindow("Open"), JFileChooser.class, null);
		SwingUtilities.invokeAndWait(() -> opener.setSelectedFile(new File(dir, "missing.txt")));
		// approveSelection opens a modal message, so it is queued with invokeLater instead of
		// being waited on.
		SwingUtilities.invokeLater(opener::approveSelection);
		click(waitForWindow("File does not exist."), OK_TEXT);
		settle();
		assertTrue(shown.isAlive());
		// Cancelling after the refused selection makes openFile return null.
		SwingUtilities.invokeLater(opener::cancelSelection);
		join(shown);
		assertNull(result[0]);

		// Only the last extension is replaced, so a.tar.gz becomes a.tar.zip; a name with no
		// extension gets one added, so a becomes a.zip.
		assertEquals(new File(dir, "a.tar.zip"), MyJFileChooser.setExtension(new File(dir, "a.tar.gz"), "zip"));
		assertEquals(new File("a.zip"), MyJFileChooser.setExtension(new File("a"), "zip"));
	}

	@Test
	public void progressMonitorShowsWorkerProgressAndSeesCancel() throws Exception
	{
		SafeProgressMonitor monitor = new SafeProgressMonitor(null, "Working", 100);
		// unsafe_update posts at most once a second, counted from construction.
		Thread.sleep(1100);
		boolean[] canceled = { true };
		// unsafe_update runs off the event thread and returns whether the monitor was cancelled,
		// which is false here.
		join(start(() -> canceled[0] = monitor.unsafe_update(50)));
		assertFalse(canceled[0]);
		Window window = waitForWindow(UIManager.getString("ProgressMonitor.progressText"));
		settle();
		assertEquals(50, find(window, JProgressBar.class, null).getValue());
		// Half of the 100 units done in about 1.1 seconds leaves roughly one second, which is
		// shown as 0:01.
		assertNotNull(find(window, JLabel.class, "Estimated time remaining: 0:01"));

		// After clicking the monitor's Cancel button, isCanceled must be true.
		click(window, UIManager.getString("OptionPane.cancelButtonText"));
		settle();
		assertTrue(monitor.isCanceled());
		monitor.close();
	}
}
