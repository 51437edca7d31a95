package com.solnolix.ui.swing.common;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Extension of the {@link JDialog}, which automatically centers itself on the
 * screen and processes ESCAPE button as a close event.
 * <p/>
 */
public class TDialog extends JDialog {
    /**
     * Default constructor.
     */
    public TDialog() {
        super();

        // Every constructor runs init, so Escape and close handling exist for all dialogs.
        init();
    }

    /**
     * Constructor.
     *
     * @param frame - instance of main {@link Frame}.
     * @param modal - modal option.
     */
    public TDialog(Frame frame, boolean modal) {
        super(frame, modal);

        init();
    }

    /**
     * Constructor.
     *
     * @param frame - instance of main {@link Frame}.
     * @param title - dialog title.
     */
    public TDialog(Frame frame, String title) {
        super(frame, title);

        init();
    }

    /**
     * Constructor.
     *
     * @param frame - instance of main {@link Frame}.
     * @param title - dialog title.
     * @param modal - modal option.
     */
    public TDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);

        init();
    }

    /**
     * Constructor.
     *
     * @param title - dialog title.
     * @param modal - modal option.
     */
    public TDialog(String title, boolean modal) {
        // The owner is whatever top frame SwingUtils reports.
        super(SwingUtils.getTopFrame(), title, modal);

        init();
    }

    /**
     * Initializes the dialog.
     */
    public void init() {
        // Handler for escape key.
        ActionListener escListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Like the window close button, Escape closes the dialog only when shouldClose agrees.
                if (shouldClose()) {
                    dispose();
                }
            }
        };

        // Register it.
        getRootPane().registerKeyboardAction(escListener,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        // We want to handle widnow close event by ourself
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        // Do not allow to close dialog unless we want to closeit
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                // With DO_NOTHING_ON_CLOSE set above, the window close button only closes the
                // dialog when shouldClose returns true.
                if (shouldClose()) {
                    dispose();
                }
            }
        });
    }

    /**
     * Sets the given button as a default button.
     * This means that the button's action will execute when Enter is pressed.
     *
     * @param button - instance of {@link JButton}.
     */
    public void setDefaultButton(JButton button) {
        getRootPane().setDefaultButton(button);
    }

    /**
     * Shows or hides the dialog.
     *
     * @param value - show or hide.
     */
    public void setVisible(boolean value) {
        if (value) {
            // Packing and centering happen on every show and before super.setVisible, which blocks
            // for a modal dialog; after it they would run only once the dialog closed.
            pack();
            SwingUtils.centerWindowOnScreen(this);
        }
        super.setVisible(value);
    }

    /**
     * Gets a flag which tells if the dialog should be closed.
     * The default is true, but this method can be overwritten.
     *
     * @return boolean - if the dialog should be closed.
     */
    public boolean shouldClose() {
        // Returning false keeps the dialog open when the user closes the window or presses Escape.
        return true;
    }
}
