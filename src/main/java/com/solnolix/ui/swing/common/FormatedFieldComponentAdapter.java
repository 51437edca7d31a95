/*
 * Connects a JFormattedTextField to the view layer: edits are parsed with commitEdit and the
 * parsed value is passed on through valueChanging and actionOccured. Three triggers lead to that
 * path: Enter without modifiers, loss of focus with changed text, and, when behavior bit 2L is
 * set, every document edit. The _text snapshot decides what counts as changed and is renewed on
 * display, focus gain and each send. setBehaviorMask attaches the document and focus listeners, so
 * it must run before those triggers work, and dettach removes them along with the key listener.
 */
package com.solnolix.ui.swing.common;

import com.solnolix.mvc.view.View;
import com.solnolix.mvc.view.swing.SwingComponentAdapter;
import com.solnolix.resource.Resource;
import com.solnolix.util.Utils;
import com.solnolix.util.log.Logger;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A class that adapts input formatter to the MVC framework.
 */
public class FormatedFieldComponentAdapter extends SwingComponentAdapter
        implements DocumentListener, FocusListener {
    /**
     * Text last displayed, sent or shown on focus gain. isChanged compares against it, so unchanged
     * text is neither committed nor reported.
     */
    String _text = null;
    /**
     * Kept in a field so dettach can remove the same listener instance that the constructor added.
     */
    KeyAdapter _keyAdapter = null;

    public FormatedFieldComponentAdapter(View view,
                                         final JFormattedTextField component) {
        super(view, component);
        _keyAdapter = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                super.keyPressed(e);

                // Enter with a modifier, such as Ctrl+Enter, is ignored here. A parse failure is
                // logged and nothing is sent, leaving the edited text in place.
                if (e.getKeyCode() == KeyEvent.VK_ENTER
                        && e.getModifiers() == 0) {
                    try {
                        component.commitEdit();
                    } catch (ParseException ex) {
                        Logger.log(0, this, Resource.ERROR_GENERAL
                                .getValue(), ex);
                        return;
                    }

                    sendChange();
                }
            }
        };

        component.addKeyListener(_keyAdapter);
    }

    public void changedUpdate(DocumentEvent e) {
        update(e);
    }

    /**
     * The document listener is removed only under the same bit that setBehaviorMask used to add
     * it.
     */
    public void dettach() {
        if (isBehaviorSet(2L)) {
            ((JFormattedTextField) getComponent()).getDocument()
                    .removeDocumentListener(this);
        }

        ((JFormattedTextField) getComponent()).removeKeyListener(_keyAdapter);
        ((JFormattedTextField) getComponent()).removeFocusListener(this);

        super.dettach();
    }

    /**
     * Equal values are not set again. The document listener is off while the value is set, and
     * _text is refreshed after it, so the displayed text counts as unchanged and is not reported.
     */
    public void display(Object newValue) {
        JFormattedTextField field = (JFormattedTextField) getComponent();
        if (Utils.equals(field.getValue(), newValue))
            return;

        if (isBehaviorSet(2L))
            field.getDocument().removeDocumentListener(this);
        field.setValue(newValue);
        _text = field.getText();
        if (isBehaviorSet(2L))
            field.getDocument().addDocumentListener(this);
        invalidate();
    }

    /**
     * Takes the text shown on entry, so leaving without an edit reports nothing.
     */
    public void focusGained(FocusEvent focusEvent) {
        _text = ((JFormattedTextField) getComponent()).getText();
    }

    public void focusLost(FocusEvent focusEvent) {
        // A parse failure on focus loss returns quietly without logging, unlike the Enter and
        // document paths.
        if (isChanged()) {
            try {
                ((JFormattedTextField) getComponent()).commitEdit();
                sendChange();
            } catch (ParseException ex) {
                return;
            }
        }
    }

    public void insertUpdate(DocumentEvent e) {
        update(e);
    }

    public boolean isChanged() {
        return !Utils.equals(
                ((JFormattedTextField) this.getComponent()).getText(), _text,
                true);
    }

    public void removeUpdate(DocumentEvent e) {
        update(e);
    }

    /**
     * _text is renewed first, so the next isChanged call treats this text as already sent.
     */
    private void sendChange() {
        _text = ((JFormattedTextField) this.getComponent()).getText();
        valueChanging(((JFormattedTextField) this.getComponent()).getValue());
        actionOccured();
    }

    public void setBehaviorMask(long value) {
        super.setBehaviorMask(value);

        // Each call adds the focus listener, and the document listener too when bit 2L is set.
        if (isBehaviorSet(2L)) {
            ((JFormattedTextField) getComponent()).getDocument()
                    .addDocumentListener(this);
        }

        ((JFormattedTextField) getComponent()).addFocusListener(this);
    }

    /**
     * Runs on each insert, remove or attribute change; text equal to _text, for example right
     * after display set it, returns before any parse. Text that does not parse yet, such as a
     * half-typed number, is logged and not sent.
     */
    private void update(DocumentEvent e) {
        if (!isChanged())
            return;

        try {
            ((JFormattedTextField) getComponent()).commitEdit();
            sendChange();
        } catch (ParseException ex) {
            Logger.log(0, this, Resource.ERROR_GENERAL.getValue(), ex);
        }
    }
}
