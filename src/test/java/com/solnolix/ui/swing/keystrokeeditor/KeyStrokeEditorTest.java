/*
 * Works KeyStrokeEditor through its combos at child indexes 1 and 3, used as the modifier and key
 * choosers. Picking CTRL and A reports the KeyStroke's string form to the view, and getKeyStroke
 * returns the matching KeyStroke. display accepts either a KeyStroke or a string in
 * KeyStroke.getKeyStroke syntax. Null clears the key combo and the key stroke, and an unparsable
 * string leaves getKeyStroke null.
 */
package com.solnolix.ui.swing.keystrokeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.ui.swing.RecordingView;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.KeyStroke;

import org.junit.Test;

public class KeyStrokeEditorTest {
    @Test
    public void choosingModifierAndKeyReportsTheKeyStrokeAndDisplayShowsIt() {
        RecordingView view = new RecordingView();
        KeyStrokeEditor editor = new KeyStrokeEditor();
        ComponentAdapter adapter = editor.getComponentAdapter(view);
        JComboBox modifiers = (JComboBox) editor.getComponent(1);
        JComboBox keys = (JComboBox) editor.getComponent(3);

        // Items are looked up by key, the InputEvent mask or the VK code, because both combos hold
        // key-value items.
        modifiers.setSelectedItem(((com.solnolix.ui.common.KeyValueComboBoxModel) modifiers.getModel())
                .getItemByKey(InputEvent.CTRL_DOWN_MASK));
        keys.setSelectedItem(((com.solnolix.ui.common.KeyValueComboBoxModel) keys.getModel())
                .getItemByKey(KeyEvent.VK_A));
        KeyStroke ctrlA = KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK);
        // What reaches the view is the toString form, not the KeyStroke object.
        assertEquals(ctrlA.toString(), view.values.get(view.values.size() - 1));
        assertEquals(ctrlA, editor.getKeyStroke());

        adapter.display(KeyStroke.getKeyStroke("alt shift F5"));
        assertEquals(KeyEvent.getKeyText(KeyEvent.VK_F5), keys.getSelectedItem().toString());
        assertEquals(KeyStroke.getKeyStroke("alt shift F5"), editor.getKeyStroke());

        adapter.display("ctrl pressed B");
        assertEquals(KeyStroke.getKeyStroke("ctrl B"), editor.getKeyStroke());

        adapter.display(null);
        assertNull(editor.getKeyStroke());
        assertNull(keys.getSelectedItem());

        adapter.display("no such key");
        assertNull(editor.getKeyStroke());
    }
}
