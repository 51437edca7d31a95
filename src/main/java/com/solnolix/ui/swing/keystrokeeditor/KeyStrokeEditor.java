package com.solnolix.ui.swing.keystrokeeditor;

import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.mvc.view.ComponentAdapterProvider;
import com.solnolix.mvc.view.View;
import com.solnolix.mvc.view.swing.SwingComponentAdapter;
import com.solnolix.ui.common.KeyStrokeModel;
import com.solnolix.ui.resource.UiResource;
import com.solnolix.ui.swing.common.KeyValueComboBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * A swing editor for javax.swing.KeyStroke
 */
public class KeyStrokeEditor extends JPanel implements ComponentAdapterProvider
{
    /**
     * Swing component adapter
     */
    public class KeyStrokeComponentAdapter extends SwingComponentAdapter
    implements ItemListener
    {
        /**
         * Constructs the adapter
         *
         * @param view
         *            the view
         * @param component
         *            the swing component
         */
        public KeyStrokeComponentAdapter(View view, KeyStrokeEditor component)
        {
            super(view, component);

            // The adapter listens to both combos so user edits reach the view. dettach removes
            // these listeners so a detached adapter stops sending values.
            _modifiers.addItemListener(this);
            _keyCodes.addItemListener(this);
        }

        /**
         * Invoked by the view when the view is about to be destroyed
         */
        @Override
        public void dettach()
        {
            super.dettach();

            _modifiers.removeItemListener(this);
            _keyCodes.removeItemListener(this);

            // Clearing the field lets getComponentAdapter create a fresh adapter afterwards.
            _adapter = null;
        }

        /**
         * Invoked by the view when a new value needs to be displayed
         *
         * @param newValue
         *            the new value
         */
        public void display(Object newValue)
        {
            // A KeyStrokeModel replaces the model object itself. A String or KeyStroke updates the
            // current model, and anything else, null included, clears the key stroke.
            if (newValue instanceof KeyStrokeModel)
                _model = (KeyStrokeModel) newValue;
            else if (newValue instanceof String)
                _model.setKeyStroke((String) newValue);
            else if (newValue instanceof KeyStroke)
                _model.setKeyStroke((KeyStroke) newValue);
            else
                _model.setKeyStroke((KeyStroke)null);

            // Both combos are resynced from the model after every display, whichever branch ran
            // above.
            _modifiers.setSelected(_model.getModifier());
            _keyCodes.setSelected(_model.getKeyCode());
        }

        /**
         * Invoked when item state changes to update the view
         *
         * @param e
         *            the item event
         */
        public void itemStateChanged(ItemEvent e)
        {
            // Changing a selection also fires DESELECTED for the old item. Only the SELECTED event
            // updates the model.
            if (e.getStateChange() == ItemEvent.DESELECTED)
                return;

            if (e.getSource() == _modifiers)
            {
                _model.setModifier((Integer) _modifiers
                        .getSelected());
                // The view receives the model's string form, not a KeyStroke.
                valueChanging(_model.toString());
            } else if (e.getSource() == _keyCodes)
            {
                _model.setKeyCode((Integer) _keyCodes
                        .getSelected());
                valueChanging(_model.toString());
            }
        }
    }

    private KeyStrokeModel _model;
    private KeyValueComboBox _modifiers;
    private KeyValueComboBox _keyCodes;
    private KeyStrokeComponentAdapter _adapter;

    /**
     * Constructor which doesnt attach to any particular key stroke
     * 
     */
    public KeyStrokeEditor()
    {
        super(new GridBagLayout());
        
        init();
    }

    /**
     * Returns the component adapter, which can be used to access the component
     * 
     * @param view
     *            the view
     * @return the component adapter, which can be used to access the component
     *         attached to the view
     * 
     */
    public ComponentAdapter getComponentAdapter(View view)
    {
        // One adapter per editor. Later calls reuse it whatever view they pass, until dettach.
        if (_adapter == null)
            _adapter = new KeyStrokeComponentAdapter(view, this);

        return _adapter;
    }

    /**
     * 
     * @return the key stroke
     */
    public KeyStroke getKeyStroke()
    {
        return _model.getKeyStroke();
    }

    /**
     * @return the key stroke model entered by the user
     */
    public KeyStrokeModel getModel()
    {
        return _model;
    }

    private void init()
    {
        _model = new KeyStrokeModel();

        javax.swing.JLabel modifiersLabel = new javax.swing.JLabel(
                UiResource.MODIFIER_LABEL.getValue());

        javax.swing.JLabel keysLabel = new javax.swing.JLabel(
                UiResource.KEY_LABEL.getValue());

        // A separate model only supplies the item lists for the combos, so building them never
        // touches _model.
        KeyStrokeModel ksm = new KeyStrokeModel();

        _modifiers = new KeyValueComboBox(ksm.getModifiers());
        _keyCodes = new KeyValueComboBox(ksm.getKeys());

        add(modifiersLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.NONE,
                new java.awt.Insets(0, 0, 0, 0), 0, 0));

        add(_modifiers, new GridBagConstraints(1, 0, 1, 1, 1, 1,
                java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.BOTH,
                new java.awt.Insets(0, 5, 0, 0), 0, 0));

        add(keysLabel, new GridBagConstraints(2, 0, 1, 1, 0, 0,
                java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.NONE,
                new java.awt.Insets(0, 5, 0, 0), 0, 0));

        add(_keyCodes, new GridBagConstraints(3, 0, 1, 1, 1, 1,
                java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.BOTH,
                new java.awt.Insets(0, 5, 0, 0), 0, 0));
    }

    /**
     * Focus goes to the modifier combo, the first field in the row.
     */
    public void requestFocus()
    {
        _modifiers.requestFocus();
    }

    public boolean requestFocusInWindow()
    {
        return _modifiers.requestFocusInWindow();
    }

}
