package com.solnolix.ui.swing.common;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class TPopupMenu extends JPopupMenu {
    /**
     * Manages visibility and enable states of the popups.
     * Removes all duplicated, unneeded separators of any enablement of this menu depending if at least one element is enabled.
     */
    public void update() {
        boolean isEnabled = false;
        List<Integer> visibleItems = new ArrayList<Integer>();
        int lastItem = -1;

        int count = getComponentCount();

        for (int i = 0; i < count; ++i) {
            Component item = getComponent(i);

            // Hidden items and other components are skipped; separators are kept whether visible
            // or not.
            if (item instanceof JMenuItem && item.isVisible()) {
                isEnabled = true;
                lastItem = visibleItems.size();
                visibleItems.add(i);
            } else if (item instanceof JSeparator) {
                visibleItems.add(i);
            }
        }

        if (isEnabled) {
            for (int i = 0; i < visibleItems.size(); ++i) {
                Component item = getComponent(visibleItems.get(i));

                if (item instanceof JSeparator) {
                    // Shown right after an item when another item follows, so leading and trailing
                    // ones hide and a run keeps its first: item, sep, sep, item shows one.
                    item.setVisible(i - 1 >= 0 && !(getComponent(visibleItems.get(i - 1)) instanceof JSeparator) && i < lastItem);
                }
            }
        }

        // With no visible item the menu is disabled and separators stay as they were.
        setEnabled(isEnabled);
    }
}
