/*
 * Panel with a text field in the centre and a "..." button at the east. A click on the button
 * calls selectValue, which subclasses implement to let the user choose; value2Str gives a value's
 * text. getField exposes the field so subclasses can write that text, since the base class never
 * writes it.
 */
package com.solnolix.ui.swing.common;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A text field with a button beside it that selects a value.
 */
public abstract class SelectFieldSwing<T> extends JPanel {
    private final JTextField _field = new JTextField();

    /**
     * Builds the field and its button, which calls {@link #selectValue()}.
     */
    public SelectFieldSwing() {
        // BorderLayout lets the field take the spare width while the button keeps its preferred
        // size.
        super(new BorderLayout());

        JButton button = new JButton("...");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Runs in the button's action listener, so selectValue is called on the event
                // dispatch thread.
                selectValue();
            }
        });

        add(_field, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
    }

    /**
     * @return the text field.
     */
    public JTextField getField() {
        return _field;
    }

    /**
     * Lets the user select a value.
     */
    public abstract void selectValue();

    /**
     * @param value - a value.
     * @return its text.
     */
    public abstract String value2Str(T value);
}
