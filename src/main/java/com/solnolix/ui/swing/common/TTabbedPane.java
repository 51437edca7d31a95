package com.solnolix.ui.swing.common;

import com.solnolix.util.Utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Extension of the {@link JTabbedPane} with the ability to display close button and some adjustments for
 * Mac OS.
 * <p/>
 */
public class TTabbedPane extends JTabbedPane {
    /**
     * Close Tab image.
     */
    private Icon _closeTabImage;

    /**
     * Close Tab pressed image.
     */
    private Icon _closeTabPressedImage;

    /**
     * Close Tab mouse over image.
     */
    private Icon _closeTabMouseOverImage;

    /**
     * Extension of {@link JPanel} with the ability to close itself.
     *
     */
    public class ButtonTabComponent extends JPanel {
        /**
         * Read by setTitleAt to carry the close option over to the replacement component.
         */
        boolean _canClose;

        /**
         * Instance that knows how to close itself.
         *
         */
        private class TabButton extends JButton implements ActionListener {
            /**
             * Creates new instance of this button.
             */
            public TabButton() {
                // Fixed 12 by 12 preferred size for the close button, independent of the icon
                // size.
                int size = 12;
                setPreferredSize(new Dimension(size, size));
                setContentAreaFilled(false);
                setFocusable(false);
                setBorderPainted(false);
                //Making nice rollover effect
                setRolloverEnabled(true);
                //Close the proper tab by clicking the button
                addActionListener(this);

                // Icons are loaded once per pane and chosen by the look and feel active at first
                // use.
                setIcon(getCloseTabImage());
                setRolloverIcon(getCloseTabRolloverImage());
                setPressedIcon(getCloseTabPressedImage());

                setToolTipText("Close Tab");

                // Required: the empty updateUI override below skips the delegate JButton installs
                // while constructing, so without this call the button would have no UI.
                setUI(new BasicButtonUI());
            }

            /**
             * {@inheritDoc}
             */
            public void actionPerformed(ActionEvent e) {
                // The index is looked up at click time, since inserting or removing tabs shifts
                // it; -1 means the component is no longer in a tab.
                int i = indexOfTabComponent(ButtonTabComponent.this);
                if (i >= 0) {
                    // The request runs after the current event is handled.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            requesTabClose(i);
                        }
                    });
                }
            }

            /**
             * {@inheritDoc}
             */
            public void updateUI() {
                //we don't want to update UI for this button
            }
        }

        /**
         * Creates new button.
         *
         * @param pane     - pane.
         * @param canClose - if tab can be closed.
         */
        public ButtonTabComponent(JTabbedPane pane, boolean canClose) {
            //unset default FlowLayout' gaps
            super(new GridBagLayout());
            // Transparent so the tab's own background shows through.
            setOpaque(false);

            _canClose = canClose;

            //make JLabel read titles from JTabbedPane
            JLabel label = new JLabel() {
                // The label reads icon and title live from the pane; both are null until this
                // component is set on a tab. The icon comes from the enclosing pane and the title
                // from the pane argument; this class always passes itself as that argument.
                public Icon getIcon() {
                    int i = indexOfTabComponent(ButtonTabComponent.this);
                    if (i >= 0) {
                        return TTabbedPane.this.getIconAt(i);
                    }
                    return null;
                }

                public String getText() {
                    int i = pane.indexOfTabComponent(ButtonTabComponent.this);
                    if (i >= 0) {
                        return pane.getTitleAt(i);
                    }
                    return null;
                }
            };

            add(label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

            if (canClose) {
                // Five pixels of right padding separate the title from the close button.
                label.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
                add(new TabButton(), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            }
        }
    }

    /**
     * Creates new instance of this class.
     */
    public TTabbedPane() {
        super();

        // On the Mac the tab font is set to an 11-point plain font.
        if (Utils.isMac()) {
            setFont(new Font("Lucida Grande", Font.PLAIN, 11));
        }
    }

    /**
     * Adds a component represented by a title and no icon.
     *
     * @param title    - title.
     * @param component  - the component to be displayed when this tab is clicked.
     * @param canClose - if tab can be closed.
     */
    public void addTab(String title, Component component, boolean canClose) {
        insertTab(title, null, component, null, getTabCount(), canClose);
    }

    /**
     * Adds a component and tip represented by a title
     * and/or icon, either of which can be <code>null</code>.
     *
     * @param title    - title.
     * @param icon       - the icon to be displayed in the tab
     * @param component  - the component to be displayed when this tab is clicked.
     * @param tip        - the tooltip to be displayed for this tab
     * @param canClose - if tab can be closed.
     */
    public void addTab(String title, Icon icon, Component component, String tip, boolean canClose) {
        insertTab(title, icon, component, tip, getTabCount(), canClose);
    }

    /**
     * Close Tab image.
     */
    private Icon getCloseTabImage() {
        if (_closeTabImage == null) {
            // First match wins, so the Vista and 7 checks precede XP, which precedes the generic
            // Windows check; anything else uses the metal icon.
            if (SwingUtils.isWindowsVistaLaF() || SwingUtils.isWindows7LaF()) {
                _closeTabImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/vista_close_enabled.png");
            } else if (SwingUtils.isWindowsXPLaF()) {
                _closeTabImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/xp_close_enabled.png");
            } else if (SwingUtils.isWindowsLaF()) {
                _closeTabImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/win_close_enabled.png");
            } else if (SwingUtils.isAquaLaF()) {
                _closeTabImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/mac_close_enabled.png");
            } else {
                _closeTabImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/metal_close_enabled.png");
            }
        }

        return _closeTabImage;
    }

    /**
     * Close Tab pressed image.
     */
    private Icon getCloseTabPressedImage() {
        // Same look-and-feel order as getCloseTabImage.
        if (_closeTabPressedImage == null) {
            if (SwingUtils.isWindowsVistaLaF() || SwingUtils.isWindows7LaF()) {
                _closeTabPressedImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/vista_close_pressed.png");
            } else if (SwingUtils.isWindowsXPLaF()) {
                _closeTabPressedImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/xp_close_pressed.png");
            } else if (SwingUtils.isWindowsLaF()) {
                _closeTabPressedImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/win_close_pressed.png");
            } else if (SwingUtils.isAquaLaF()) {
                _closeTabPressedImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/mac_close_pressed.png");
            } else {
                _closeTabPressedImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/metal_close_pressed.png");
            }
        }

        return _closeTabPressedImage;
    }

    /**
     * Close Tab mouse over image.
     */
    private Icon getCloseTabRolloverImage() {
        // Same look-and-feel order as getCloseTabImage.
        if (_closeTabMouseOverImage == null) {
            if (SwingUtils.isWindowsVistaLaF() || SwingUtils.isWindows7LaF()) {
                _closeTabMouseOverImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/vista_close_rollover.png");
            } else if (SwingUtils.isWindowsXPLaF()) {
                _closeTabMouseOverImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/xp_close_rollover.png");
            } else if (SwingUtils.isWindowsLaF()) {
                _closeTabMouseOverImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/win_close_rollover.png");
            } else if (SwingUtils.isAquaLaF()) {
                _closeTabMouseOverImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/mac_close_rollover.png");
            } else {
                _closeTabMouseOverImage = ImageLocatorSwing.getIcon("com/solnolix/ui/images/metal_close_rollover.png");
            }
        }

        return _closeTabMouseOverImage;
    }

    /**
     * Inserts a component, at <code>index</code>, represented by a
     * <code>title</code> and/or <code>icon</code>,
     * either of which may be <code>null</code>.
     *
     * @param title     - title.
     * @param icon        - the icon to be displayed in the tab
     * @param component   - the component to be displayed when this tab is clicked.
     * @param tip       - the tooltip to be displayed for this tab
     * @param index       - the position to insert this new tab
     */
    public void insertTab(String title, Icon icon, Component component, String tip, int index) {
        // JTabbedPane.addTab and add route through this overload, so every tab added the standard
        // way gets a non-closable ButtonTabComponent.
        insertTab(title, icon, component, tip, index, false);
    }

    /**
     * Inserts a component, at <code>index</code>, represented by a
     * <code>title</code> and/or <code>icon</code>,
     * either of which may be <code>null</code>.
     *
     * @param title     - title.
     * @param icon        - the icon to be displayed in the tab
     * @param component   - the component to be displayed when this tab is clicked.
     * @param tip       - the tooltip to be displayed for this tab
     * @param index       - the position to insert this new tab
     * @param canClose  - if tab can be closed.
     */
    public void insertTab(String title, Icon icon, Component component, String tip, int index, boolean canClose) {
        // The tab must exist before setTabComponentAt can address index.
        super.insertTab(title, icon, component, tip, index);

        ButtonTabComponent ctb = new ButtonTabComponent(this, canClose);
        setTabComponentAt(index, ctb);
    }

    /**
     * User presse button to close tab: the tab is removed.
     * <p/>
     * Override this method to to any verification before tab is closed.
     *
     * @param index - tab index to be closed.
     */
    public void requesTabClose(int index) {
        removeTabAt(index);
    }

    /**
     * Sets the title at <code>index</code> to <code>title</code> which can be <code>null</code>.
     * An internal exception is raised if there is no tab at that index.
     *
     * @param index - tab index.
     * @param title - new title.
     */
    public void setTitleAt(int index, String title) {
        super.setTitleAt(index, title);

        // A new component replaces the old one, keeping its close option; a tab whose component is
        // not a ButtonTabComponent gets a non-closable one. index must name an existing tab or the
        // superclass throws IndexOutOfBoundsException.
        Component tab = getTabComponentAt(index);

        ButtonTabComponent ctb = new ButtonTabComponent(this, tab instanceof ButtonTabComponent && ((ButtonTabComponent) tab)._canClose);
        setTabComponentAt(index, ctb);
    }
}
