package com.solnolix.ui.common;

import java.awt.Point;
import java.util.Set;

/**
 * A text editor.
 */
public interface TextEditor {
    /**
     * @param lastpos - whether to keep the last caret position.
     */
    void doRequestFocus(boolean lastpos);

    /**
     * @return the caret's 1-based column (x) and line (y).
     */
    Point getCursorPosition();

    /**
     * @return the selected text.
     */
    String getSelectedText();

    /**
     * @return the text.
     */
    String getText();

    /**
     * @param chars - characters that count as part of a word besides letters and digits.
     * @return the word at the caret, or null.
     */
    String getWordAtCursor(Set<Character> chars);

    /**
     * @return whether the text may be edited.
     */
    boolean isEditable();

    /**
     * Lays the editor out again.
     */
    void refreshEditor();

    /**
     * @param filter - what to replace.
     */
    void replace(TextEditorSearch filter);

    /**
     * @param filter - what to replace.
     */
    void replaceAll(TextEditorSearch filter);

    /**
     * @param filter - what to find.
     */
    void search(TextEditorSearch filter);

    /**
     * @param point    - the 1-based column (x) and line (y).
     * @param schedule - whether to move it later.
     */
    void setCursorPosition(Point point, boolean schedule);

    /**
     * @param value - the text.
     */
    void setText(String value);
}
