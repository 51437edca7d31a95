/*
 * Drives a code editor panel without showing it. The tests check how the language combo and parser
 * types set the syntax style, search and replace, caret placement and word reading, and the key
 * bindings for bookmarks and for a caller's key. Points are (column, line), both counted from 1.
 */
package com.solnolix.ui.swing.codeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solnolix.ui.common.KeyMapping;
import com.solnolix.ui.common.TextEditorSearch;
import com.solnolix.util.lang.ParserType;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.junit.Test;

public class CodeEditorPanelTest {
    /**
     * Counts runs of the caller's action; JUnit makes a new test instance per test, so each test
     * starts from zero.
     */
    private final int[] _fired = new int[1];

    private CodeEditorPanel newPanel(String type) {
        // The caller's mapping binds F5 to an action that counts in _fired, to check that the
        // editor takes on caller keys.
        KeyMapping keyMapping = new KeyMapping() {
            public ActionMap getActionMap() {
                ActionMap map = new ActionMap();
                map.put("callerAction", new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        _fired[0]++;
                    }
                });
                return map;
            }

            public InputMap getInputMap(JComponent component) {
                InputMap map = new InputMap();
                map.put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "callerAction");
                return map;
            }
        };
        return new CodeEditorPanel("code", type, null, keyMapping, true, false, true, false, true, true, true);
    }

    /**
     * Runs the action that the editor binds to the key stroke, as a key press would.
     */
    private void press(CodeEditor editor, int keyCode, int modifiers) {
        // Runs the action bound to the stroke directly, so bindings are tested without real key
        // events or a visible window.
        Object name = editor.getInputMap().get(KeyStroke.getKeyStroke(keyCode, modifiers));
        editor.getActionMap().get(name).actionPerformed(new ActionEvent(editor, ActionEvent.ACTION_PERFORMED, null));
    }

    @Test
    public void languageComboAndParserTypeStyleTheEditor() {
        CodeEditorPanel panel = newPanel("Unknown");
        assertEquals("text/plain", panel.getCodeEditor().getSyntaxEditingStyle());

        panel.setHasLangPanel(true);
        assertTrue(panel.getLangCb().getParent() == panel);
        panel.getLangCb().setSelectedItem("Java");
        assertEquals("text/java", panel.getCodeEditor().getSyntaxEditingStyle());
        assertEquals("Java", panel.getLang());

        panel.getLangCb().setSelectedItem("C#");
        assertEquals("text/cs", panel.getCodeEditor().getSyntaxEditingStyle());

        // Setting a parser type also selects its name in the combo.
        panel.setParserType(RSyntaxTextAreaParserType.SQL);
        assertEquals("text/sql", panel.getCodeEditor().getSyntaxEditingStyle());
        assertEquals("SQL", panel.getLangCb().getSelectedItem());
        // A type the caller makes is kept as given, and its name still shows in the combo.
        ParserType callerType = new RSyntaxTextAreaParserType("Python", "text/python");
        panel.setParserType(callerType);
        assertSame(callerType, panel.getCodeEditor().getCodeEditorType().getParserType());
        assertEquals("Python", panel.getLangCb().getSelectedItem());
        panel.getLangCb().setSelectedItem("SQL");
        assertEquals("text/sql", panel.getCodeEditor().getSyntaxEditingStyle());
        assertEquals("Java", newPanel("Java").getLangCb().getSelectedItem());
    }

    @Test
    public void searchReplaceAndReplaceAll() {
        CodeEditorPanel panel = newPanel("Java");
        panel.setText("foo Foo food foo");

        panel.replaceAll(new TextEditorSearch("foo", "bar", true, true, false, 0));
        // The expected text shows only the exact, whole-word "foo" replaced, while "Foo" and
        // "food" stay.
        assertEquals("bar Foo food bar", panel.getText());

        panel.setCursorPosition(new Point(1, 1), false);
        // Only the first match after the cursor changes, here "Foo", so this search ignores case.
        panel.replace(new TextEditorSearch("foo", "x", false, false, false, 0));
        assertEquals("bar x food bar", panel.getText());

        panel.search(new TextEditorSearch("bar", null, true, false, false, 1));
        // Finding "bar" selects the occurrence at the start of the text.
        assertEquals(0, panel.getCodeEditor().getSelectionStart());
    }

    @Test
    public void caretMovesAndReadsTheWordAroundIt() {
        CodeEditorPanel panel = newPanel("Java");
        panel.setText("int a;\nfoo_bar baz\n");

        panel.getCodeEditor().gotoLine(2);
        // gotoLine counts from 1 and puts the caret at the line's first column.
        assertEquals(new Point(1, 2), panel.getCursorPosition());

        panel.setCursorPosition(new Point(3, 2), false);
        assertEquals(new Point(3, 2), panel.getCursorPosition());
        // Column 3 of "foo_bar baz" lies in "foo"; an underscore joins the word only when it is
        // passed as a word character.
        assertEquals("foo", panel.getWordAtCursor(null));
        assertEquals("foo_bar", panel.getWordAtCursor(Collections.singleton('_')));

        panel.setCursorPosition(new Point(8, 2), false);
        // Column 8 is the space after "foo_bar", so there is no word there.
        assertNull(panel.getWordAtCursor(null));

        panel.setCursorPosition(new Point(10, 1), false);
        // Columns past a line's end are clamped to just after its last character: "int a;" gives
        // 7, and the empty last line gives 1.
        assertEquals(new Point(7, 1), panel.getCursorPosition());
        panel.setCursorPosition(new Point(99, 3), false);
        assertEquals(new Point(1, 3), panel.getCursorPosition());
    }

    @Test
    public void bookmarksAndCallerKeysAreBound() throws Exception {
        CodeEditor editor = newPanel("Java").getCodeEditor();
        editor.setText("a\nb\nc\n");
        editor.setCaretPosition(2);
        int menu = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

        // The menu shortcut with B adds one bookmark on the caret's line.
        press(editor, KeyEvent.VK_B, menu);
        assertEquals(1, editor.getScrollPanel().getGutter().getBookmarks().length);
        assertEquals(1, editor.getLineOfOffset(editor.getScrollPanel().getGutter().getBookmarks()[0].getMarkedOffset()));

        editor.setCaretPosition(0);
        press(editor, KeyEvent.VK_N, menu);
        assertEquals(1, editor.getCaretLineNumber());

        press(editor, KeyEvent.VK_F5, 0);
        assertEquals(1, _fired[0]);
        assertNull(editor.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK)));
    }
}
