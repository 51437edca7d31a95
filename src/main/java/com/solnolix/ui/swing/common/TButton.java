/*
 * Toolbar button that stores its name, group, tool tip and icons at construction. Given menu
 * items, it builds a popup holding them and shows it on every press, just below the button's left
 * edge.
 */
package com.solnolix.ui.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Button of a toolbar. A button with menu items shows them in a popup under it when pressed.
 */
public class TButton extends JButton {
    /**
     * @param text         - the text.
     * @param name         - the component name.
     * @param group        - the group the button belongs to.
     * @param toolTip      - the tool tip.
     * @param menuItems    - items shown in a popup when pressed, or null.
     * @param icon         - the icon.
     * @param disabledIcon - the icon when disabled.
     */
    public TButton(String text, String name, String group, String toolTip, List<JMenuItem> menuItems,
                   Icon icon, Icon disabledIcon) {
        super(text, icon);

        setName(name);
        // The group is kept as the client property "TButton.group", where other code can read it
        // through getClientProperty.
        putClientProperty("TButton.group", group);
        setToolTipText(toolTip);
        setDisabledIcon(disabledIcon);

        // A null or empty list leaves a plain button with no popup listener.
        if (menuItems != null && !menuItems.isEmpty()) {
            final JPopupMenu popup = new JPopupMenu();
            // Adding a JMenuItem to the popup makes the popup its parent, so one item cannot
            // appear in two buttons' menus.
            for (JMenuItem item : menuItems)
                popup.add(item);

            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // x 0 and y getHeight() place the popup's top-left corner at the button's
                    // bottom-left. The height is read on each press, so a resized button still
                    // gets the right spot.
                    popup.show(TButton.this, 0, getHeight());
                }
            });
        }
    }
}
