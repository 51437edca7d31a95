/*
 * Debugging aid that prints focus changes to standard output. Creating an instance registers a
 * listener on the current keyboard focus manager, and each new instance adds one more listener.
 */
package com.solnolix.ui.swing.common;

import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * A class that tests current focus.
 */
public class FocusTester {

    class FocusPropertyListener implements PropertyChangeListener {
        KeyboardFocusManager fm;

        public FocusPropertyListener(KeyboardFocusManager fm) {
            this.fm = fm;
        }

        public void propertyChange(PropertyChangeEvent e) {
            // Reports only when there is a focus owner and it differs from the permanent focus
            // owner; the owner is read again for each print rather than kept in a local.
            if (fm.getFocusOwner() != null
                    && fm.getFocusOwner() != fm.getPermanentFocusOwner()) {
                System.out.print("Focus changed to "
                        + fm.getFocusOwner().getClass());

                if (fm.getFocusOwner() instanceof JComponent) {
                    System.out.print(" JComponent name: "
                            + ((JComponent) fm.getFocusOwner()).getName());
                }
                System.out.print("  -  " + fm.getFocusOwner());
                System.out.println();
            }
        }
    }


    public FocusTester(Container c) {
        KeyboardFocusManager fm = KeyboardFocusManager
                .getCurrentKeyboardFocusManager();
        fm.addPropertyChangeListener(new FocusPropertyListener(fm));
        System.out.println("FocusTester instantiated from:\n" + c.getClass());
    }
}
