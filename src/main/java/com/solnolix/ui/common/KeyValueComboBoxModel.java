/*
 * Combo box model over a copy of the given key values that starts with nothing selected and looks
 * items up by key.
 */
package com.solnolix.ui.common;

import com.solnolix.util.KeyValue;
import com.solnolix.util.Utils;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model of key values. Nothing is selected at first.
 */
public class KeyValueComboBoxModel extends DefaultComboBoxModel<KeyValue> {
    /**
     * @param items - the key values.
     */
    public KeyValueComboBoxModel(List<KeyValue> items) {
        // The list is copied into a new Vector, so later changes to the caller's list do not reach
        // the model.
        super(new Vector<KeyValue>(items));

        // The Vector constructor selects the first item of a non-empty list; this clears that
        // choice.
        setSelectedItem(null);
    }

    /**
     * @param key - a key.
     * @return the first item with that key, or null.
     */
    public KeyValue getItemByKey(Object key) {
        for (int i = 0; i < getSize(); i++) {
            // Linear scan, so with duplicate keys the earliest item wins.
            if (Utils.equals(getElementAt(i).getKey(), key))
                return getElementAt(i);
        }

        return null;
    }
}
