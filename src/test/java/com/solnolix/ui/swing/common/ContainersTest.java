/*
 * Checks container behaviour, showing real windows where needed: closable tabs and a subclass that
 * refuses to close one, tool bar layout with a spacer and a menu button, dialog centring and close
 * guarding, popup separator tidying, the split pane divider border, and focus logging.
 */
package com.solnolix.ui.swing.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import org.junit.Test;

public class ContainersTest {
    /**
     * An empty task run with invokeAndWait returns only after the event thread has handled
     * everything queued before it, such as work a button click queued.
     */
    private static void settle() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    private static JButton closeButton(TTabbedPane tabs, int index) {
        // A tab's component holds the title label at index 0 and, for closable tabs only, the
        // close button at index 1.
        Container tab = (Container) tabs.getTabComponentAt(index);
        return tab.getComponentCount() > 1 ? (JButton) tab.getComponent(1) : null;
    }

    @Test
    public void closeButtonOfAClosableTabClosesItUnlessASubclassRefuses() throws Exception {
        TTabbedPane tabs = new TTabbedPane();
        tabs.addTab("Plain", new JLabel());
        tabs.addTab("Closable", new JLabel(), true);
        // Renaming goes to the label inside the custom tab component.
        tabs.setTitleAt(1, "Renamed");
        assertNull(closeButton(tabs, 0));
        assertEquals("Renamed", ((JLabel) ((Container) tabs.getTabComponentAt(1)).getComponent(0)).getText());

        closeButton(tabs, 1).doClick();
        settle();
        // The close button removed the closable tab, leaving "Plain".
        assertEquals(1, tabs.getTabCount());

        final List<Integer> requested = new ArrayList<Integer>();
        TTabbedPane refusing = new TTabbedPane() {
            // Overriding requesTabClose without calling super keeps the tab, which shows that the
            // close button goes through this method with the tab's index.
            public void requesTabClose(int index) {
                requested.add(index);
            }
        };
        refusing.addTab("Kept", new JLabel(), true);
        closeButton(refusing, 0).doClick();
        settle();
        assertEquals(Arrays.asList(0), requested);
        assertEquals(1, refusing.getTabCount());
    }

    @Test
    public void toolBarButtonsMenusSpacerAndSeparators() throws Exception {
        TToolBar toolBar = new TToolBar();
        TButton left = toolBar.addButton("left", "Left", null, null, null, "tip", null, 0, true);
        toolBar.addSeparator();
        toolBar.addHorizSeparator(2);
        // The spacer pushes what follows it to the right edge.
        toolBar.addSpacer();
        JMenuItem item = new JMenuItem("Item");
        TButton menu = toolBar.addButton("menu", "Menu", null, null, null, null, Arrays.asList(item), 0, false);

        assertSame(left, toolBar.getComponent("left"));
        assertTrue(toolBar.hasComponents());

        JFrame frame = new JFrame();
        frame.add(toolBar);
        frame.setSize(500, 80);
        frame.setVisible(true);
        try {
            // Layout must run before positions are read: the left button starts at the left inset,
            // and the menu button's parent ends at the right inset.
            frame.validate();
            assertEquals(toolBar.getInsets().left, left.getX());
            assertEquals(toolBar.getWidth() - toolBar.getInsets().right, menu.getParent().getX() + menu.getParent().getWidth());

            // A button given menu items opens them in a popup whose invoker is that button.
            menu.doClick();
            assertTrue(item.isShowing());
            assertSame(menu, ((JPopupMenu) item.getParent()).getInvoker());
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void dialogCentresClosesOnEscapeAndAsksBeforeClosing() throws Exception {
        final boolean[] mayClose = {false};
        final int[] placedAt = {-1};
        TDialog dialog = new TDialog() {
            public boolean shouldClose() {
                return mayClose[0];
            }

            // Without a window manager the platform may move the shown window, so the test reads
            // where the dialog placed itself.
            public void setBounds(int x, int y, int width, int height) {
                placedAt[0] = x;
                super.setBounds(x, y, width, height);
            }
        };
        dialog.add(new JLabel("Centred"));
        dialog.setVisible(true);
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // The x the dialog chose is half the free screen width, for example (1920 - 300) / 2 =
        // 810.
        assertEquals((screen.width - dialog.getWidth()) / 2, placedAt[0]);

        // The closing event is handled at once; while shouldClose is false the dialog stays
        // displayable, and once it is true the dialog is disposed.
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        assertTrue(dialog.isDisplayable());
        mayClose[0] = true;
        dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
        assertFalse(dialog.isDisplayable());

        dialog.setVisible(true);
        mayClose[0] = false;
        // Escape is bound in the root pane and goes through the same shouldClose check.
        ActionListener escape = dialog.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        escape.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, null));
        assertTrue(dialog.isDisplayable());
        mayClose[0] = true;
        escape.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, null));
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void popupMenuUpdateHidesExtraSeparatorsAndDisablesAnEmptyMenu() {
        TPopupMenu popup = new TPopupMenu();
        popup.addSeparator();
        popup.add(new JMenuItem("a"));
        popup.addSeparator();
        popup.addSeparator();
        popup.add(new JMenuItem("b"));
        popup.addSeparator();
        popup.add(new JMenuItem("c"));
        popup.addSeparator();

        popup.update();
        boolean[] visible = new boolean[popup.getComponentCount()];
        for (int i = 0; i < visible.length; i++)
            visible[i] = popup.getComponent(i).isVisible();
        // The components are sep, a, sep, sep, b, sep, c, sep: the leading separator, the second
        // of the two adjacent ones and the trailing one are hidden, and the others show.
        assertEquals("[false, true, true, false, true, true, true, false]", Arrays.toString(visible));
        assertTrue(popup.isEnabled());

        for (Component component : popup.getComponents())
            component.setVisible(component instanceof JPopupMenu.Separator);
        popup.update();
        assertFalse(popup.isEnabled());
    }

    @Test
    public void splitPaneDrawsNoDividerBorderUnlessTheLookAndFeelSaysSo() {
        TSplitPane plain = new TSplitPane();
        BasicSplitPaneUI ui = (BasicSplitPaneUI) plain.getUI();
        // The plain split pane's divider ignores a border set on it.
        ui.getDivider().setBorder(new LineBorder(null));
        assertNull(ui.getDivider().getBorder());

        UIManager.put(TSplitPane.DIVIDER_PROP, Boolean.TRUE);
        try {
            assertFalse(new TSplitPane().getUI().getClass().isAnonymousClass());
        } finally {
            // Clearing the property keeps later tests on the default divider.
            UIManager.put(TSplitPane.DIVIDER_PROP, null);
        }
    }

    @Test
    public void focusTesterPrintsEachFocusChange() throws Exception {
        JFrame frame = new JFrame();
        final JTextField first = new JTextField(10);
        final JTextField second = new JTextField(10);
        second.setName("second");
        frame.setLayout(new java.awt.FlowLayout());
        frame.add(first);
        frame.add(second);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured because the focus tester prints there; the finally block
        // puts it back.
        System.setOut(new PrintStream(printed, true));
        try {
            new FocusTester(frame);
            frame.pack();
            frame.setVisible(true);
            // Focus arrives asynchronously and may be refused until the window is shown, so it is
            // requested up to 50 times, 100 ms apart, until the line appears.
            for (int i = 0; i < 50 && !printed.toString().contains("name: second"); i++) {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        second.requestFocus();
                    }
                });
                Thread.sleep(100);
            }
        } finally {
            System.setOut(out);
            frame.dispose();
        }
        assertTrue(printed.toString(), printed.toString().contains("Focus changed to class javax.swing.JTextField JComponent name: second"));
    }
}
