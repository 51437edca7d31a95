package com.solnolix.ui.common;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;

/**
 * Key bindings that the library's caller hands to an editor.
 */
public interface KeyMapping {
    /**
     * @return the actions by name.
     */
    ActionMap getActionMap();

    /**
     * @param component - the component that gets the bindings.
     * @return the key strokes mapped to action names.
     */
    InputMap getInputMap(JComponent component);
}
