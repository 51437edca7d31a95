package com.solnolix.ui.common;

/**
 * A text editor for code in a language.
 */
public interface CodeTextEditor extends TextEditor {
    /**
     * @return the language's dialect, or null.
     */
    String getDialect();

    /**
     * @return the editor's id.
     */
    String getEditorId();

    /**
     * @return the language's name.
     */
    String getLang();

    /**
     * @return the editor that text calls go to.
     */
    TextEditor getTextEditor();
}
