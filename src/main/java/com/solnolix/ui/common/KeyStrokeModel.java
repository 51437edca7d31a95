/*
 * Holds a key stroke as two nullable parts, a modifier mask and a key code, so an editor can
 * choose each separately. It converts between those parts, Swing KeyStroke objects and KeyStroke
 * text. getModifiers and getKeys build fresh combo models keyed by the same Integers that
 * setModifier and setKeyCode take. A stroke exists once a key code is set; a missing modifier
 * counts as none.
 */
package com.solnolix.ui.common;

import com.solnolix.util.KeyValue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.KeyStroke;

/**
 * A key stroke as a modifier and a key code, either of which may be unset.
 */
public class KeyStrokeModel {
    private static final int CTRL = InputEvent.CTRL_DOWN_MASK;
    private static final int ALT = InputEvent.ALT_DOWN_MASK;
    private static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;

    /**
     * Seven choices: none, each single modifier and each pair. All three together is not offered,
     * so a stroke read with ctrl, alt and shift has a mask that matches no choice.
     */
    private static final int[] MODIFIERS = {0, CTRL, ALT, SHIFT, CTRL | ALT, CTRL | SHIFT, ALT | SHIFT};

    private static final int[] NAMED_KEYS = {KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE, KeyEvent.VK_SPACE,
            KeyEvent.VK_TAB, KeyEvent.VK_BACK_SPACE, KeyEvent.VK_INSERT, KeyEvent.VK_DELETE,
            KeyEvent.VK_HOME, KeyEvent.VK_END, KeyEvent.VK_PAGE_UP, KeyEvent.VK_PAGE_DOWN,
            KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT};

    /**
     * null means no modifier is chosen yet.
     */
    private Integer _modifier;
    private Integer _keyCode;

    /**
     * @return the modifier choices, keyed by their InputEvent down masks.
     */
    public KeyValueComboBoxModel getModifiers() {
        List<KeyValue> items = new ArrayList<KeyValue>();

        for (int modifier : MODIFIERS)
            items.add(new KeyValue(modifier, modifier == 0 ? "None" : InputEvent.getModifiersExText(modifier)));

        return new KeyValueComboBoxModel(items);
    }

    /**
     * @return the key choices, keyed by their KeyEvent codes: letters, digits, F1 to F12 and the
     * named keys.
     */
    public KeyValueComboBoxModel getKeys() {
        List<Integer> codes = new ArrayList<Integer>();

        // The loops rely on KeyEvent's letter, digit and F1 to F12 codes being consecutive. With
        // the named keys this gives 26 + 10 + 12 + 15 = 63 choices.
        for (int code = KeyEvent.VK_A; code <= KeyEvent.VK_Z; code++)
            codes.add(code);
        for (int code = KeyEvent.VK_0; code <= KeyEvent.VK_9; code++)
            codes.add(code);
        for (int code = KeyEvent.VK_F1; code <= KeyEvent.VK_F12; code++)
            codes.add(code);
        for (int code : NAMED_KEYS)
            codes.add(code);

        List<KeyValue> items = new ArrayList<KeyValue>();
        for (Integer code : codes)
            items.add(new KeyValue(code, KeyEvent.getKeyText(code)));

        return new KeyValueComboBoxModel(items);
    }

    /**
     * @return the modifier's down mask, or null.
     */
    public Integer getModifier() {
        return _modifier;
    }

    /**
     * @param value - the modifier's down mask, or null.
     */
    public void setModifier(Integer value) {
        _modifier = value;
    }

    /**
     * @return the key code, or null.
     */
    public Integer getKeyCode() {
        return _keyCode;
    }

    /**
     * @param value - the key code, or null.
     */
    public void setKeyCode(Integer value) {
        _keyCode = value;
    }

    /**
     * @return the key stroke, or null while no key is chosen.
     */
    public KeyStroke getKeyStroke() {
        if (_keyCode == null)
            return null;

        // Key VK_S with no modifier gives the stroke "pressed S".
        return KeyStroke.getKeyStroke(_keyCode, _modifier != null ? _modifier : 0);
    }

    /**
     * @param value - a key stroke, or null to clear it.
     */
    public void setKeyStroke(KeyStroke value) {
        // Keeps only the ctrl, alt and shift down-mask bits, so meta and other bits are dropped.
        // "ctrl shift A" yields modifier CTRL | SHIFT and key code VK_A.
        _modifier = value != null ? value.getModifiers() & (CTRL | ALT | SHIFT) : null;
        _keyCode = value != null ? value.getKeyCode() : null;
    }

    /**
     * @param value - a key stroke's text; null, or text that does not parse, clears it.
     */
    public void setKeyStroke(String value) {
        // KeyStroke.getKeyStroke(String) returns null for text it cannot parse, and that null
        // clears both parts.
        setKeyStroke(value != null ? KeyStroke.getKeyStroke(value) : null);
    }

    /**
     * @return the key stroke's text, which {@link #setKeyStroke(String)} reads back, or "".
     */
    public String toString() {
        KeyStroke keyStroke = getKeyStroke();

        // The text has the form "ctrl pressed S", which setKeyStroke(String) parses back.
        return keyStroke != null ? keyStroke.toString() : "";
    }
}
