/*
 * Combo box that may hold KeyValue items but reports and accepts keys. getSelected unwraps a
 * KeyValue to its key, setSelected looks an item up by key when the model is a
 * KeyValueComboBoxModel, and the inner adapter uses both to bridge the box to the view layer.
 */
package com.solnolix.ui.swing.common;

import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.mvc.view.ComponentAdapterProvider;
import com.solnolix.mvc.view.View;
import com.solnolix.mvc.view.swing.SwingComponentAdapter;
import com.solnolix.ui.common.KeyValueComboBoxModel;
import com.solnolix.util.KeyValue;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box that may contain a list of key value pairs.
 */
public class KeyValueComboBox extends JComboBox implements
        ComponentAdapterProvider {
    public class KeyValueComboBoxComponentAdapter extends
            SwingComponentAdapter implements ItemListener {
        public KeyValueComboBoxComponentAdapter(View view,
                                                KeyValueComboBox component) {
            super(view, component);

            component.addItemListener(this);
        }

        public void dettach() {
            ((JComboBox) getComponent()).removeItemListener(this);
            super.dettach();
        }

        public void display(Object newValue) {
            KeyValueComboBox.this.setSelected(newValue);
            invalidate();
        }

        /**
         * Swing fires DESELECTED for the old item and SELECTED for the new one; only SELECTED is
         * reported, so each change sends a single value. An item that is a KeyValue with key 7 is
         * reported as 7.
         */
        public void itemStateChanged(ItemEvent event) {
            if (event.getStateChange() == ItemEvent.SELECTED) {
                valueChanging(KeyValueComboBox.this.getSelected(event.getItem()));

                actionOccured();
            }
        }
    }

    public KeyValueComboBox() {
        super();
    }

    public KeyValueComboBox(KeyValueComboBoxModel model) {
        super(model);
    }

    public ComponentAdapter getComponentAdapter(View view) {
        return new KeyValueComboBoxComponentAdapter(view, this);
    }

    public Object getSelected() {
        return getSelected(getSelectedItem());
    }

    public Object getSelected(Object value) {
        if (value instanceof KeyValue)
            return ((KeyValue) value).getKey();

        return value;
    }

    public void setSelected(Object value) {
        ComboBoxModel model = getModel();

        // A KeyValue, or any value when the model is a plain one, is selected as given; with a
        // KeyValueComboBoxModel a bare key such as 7 is first turned into its item.
        if (model instanceof KeyValueComboBoxModel && !(value instanceof KeyValue))
            setSelectedItem(((KeyValueComboBoxModel) model).getItemByKey(value));
        else
            setSelectedItem(value);
    }
}
