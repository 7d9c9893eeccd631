/*
 * Base for modal dialogs closed by OK/Cancel or Yes/No/Cancel buttons, recording which one closed
 * them. The constructor obtains the dialog from MyJDialog.factoryMethod, makes it modal and gives
 * the content pane a BorderLayout; subclasses add content and the panel from generateButtonPanel.
 * OK and Yes go through closeDialogVerified, which closes only when verifyDataState returns null,
 * while No and Cancel go straight to closeDialog. Either path stores the button's JOptionPane
 * constant before hiding and disposing, so getStatus read after show() returns gives the choice.
 */
package org.dordefen.shared.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.dordefen.shared.util.Debug;

public abstract class AbstractDialog2
{
    protected final MyJDialog dialog;
    protected final Component parent;

    public MyJDialog getDialog() { return dialog; }

    /**
     * OK_OPTION equals JOptionPane.YES_OPTION, so before any close the status reads as
     * OK/Yes.
     */
    private int status = JOptionPane.OK_OPTION;

    public int getStatus()
    {
        return status;
    }


    /**
     * called when OK button is clicked.
     *
     * Override this to do client-specific verification. An error message will
     * be displayed in a popup to the user if verifyDataState()
     * returns a non-null error message. Returning a message
     * refuses to close the dialog until the issue has been worked out.
     */
    protected abstract String verifyDataState();


    /** called when OK button is pressed. Override for client behavior, but call super() */
    public boolean closeDialogVerified(int status)
    {
        // A non-null message is shown with no parent component; the dialog stays open, status is
        // left unchanged and false is returned.
        String error_message = verifyDataState();
        if(error_message != null) {
            JOptionPane.showMessageDialog(null, error_message);
            return false;
        }
        closeDialog(status);
        return true;
    }
    
    
    /**
     * Closes without calling verifyDataState; any close that must check the data has to go through
     * closeDialogVerified.
     */
    protected void closeDialog(int status) {
        // Stored before hiding, so code resumed after the modal show() sees the new value.
        this.status = status;
        dialog.setVisible(false);
        dialog.dispose();
        
        Debug.brief_pause();
    }

    
    public final void show()
    {
        dialog.show();
    }


    protected AbstractDialog2(Component parent, String kDialogTitle)
    {
        this(MyJDialog.factoryMethod(parent),parent,kDialogTitle);
    }


    protected AbstractDialog2(MyJDialog dialog, Component parent, String kDialogTitle)
    {
        this.dialog = dialog;

        this.parent = parent;

        dialog.setModal(true);
        dialog.setTitle(kDialogTitle);

        Container contentPane = dialog.getContentPane();

        contentPane.setLayout(new BorderLayout());
    }

    
    /**
     * Only OK_CANCEL_OPTION and YES_NO_CANCEL_OPTION add buttons; any other value, such as
     * YES_NO_OPTION, yields an empty bordered panel.
     */
    protected final JPanel generateButtonPanel(int choice_type)
    {
        final JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(new EmptyBorder(10,10,10,10));
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.setOpaque(false);
  
        if(choice_type == JOptionPane.OK_CANCEL_OPTION)
        {
            JButton OkButton = SwingFactory.newJButton(
                    "OK", new Dimension (90, 23),
                    new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // OK_OPTION and YES_OPTION share the value 0, so the status alone does
                            // not tell an OK close from a Yes close.
                            closeDialogVerified(JOptionPane.OK_OPTION);
                        }
                    }
            );
            buttonPanel.add(OkButton);
            // OK is the default button, so Enter goes through verification just like a click.
            dialog.getRootPane().setDefaultButton(OkButton);
            
            JButton CancelButton = SwingFactory.newJButton(
                    "Cancel", new Dimension (90, 23),
                    new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // Cancel skips verification, so it closes the dialog even when the
                            // data would be rejected.
                            closeDialog(JOptionPane.CANCEL_OPTION);
                        }
                    }
            );
            buttonPanel.add(CancelButton);
        }
        
        if(choice_type == JOptionPane.YES_NO_CANCEL_OPTION)
        {
            JButton YesButton = SwingFactory.newJButton(
                    "Yes", new Dimension (90, 23),
                    new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            closeDialogVerified(JOptionPane.YES_OPTION);
                        }
                    }
            );
            buttonPanel.add(YesButton);
            // Yes is the default button in this layout, so Enter is verified like OK above.
            dialog.getRootPane().setDefaultButton(YesButton);
            
            JButton NoButton = SwingFactory.newJButton(
                    "No", new Dimension (90, 23),
                    new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // No also closes without verification, storing NO_OPTION.
                            closeDialog(JOptionPane.NO_OPTION);
                        }
                    }
            );
            buttonPanel.add(NoButton);
            
            JButton CancelButton = SwingFactory.newJButton(
                    "Cancel", new Dimension (90, 23),
                    new ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            closeDialog(JOptionPane.CANCEL_OPTION);
                        }
                    }
            );
            buttonPanel.add(CancelButton);
        }

        return buttonPanel;
    }
}
