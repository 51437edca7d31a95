/*
 * Holds a CodeEditor's display settings: parser type, line numbers, current-line highlight,
 * anti-aliasing, bookmarks, folding, auto-complete and key mapping. It reports changes through
 * PropertyChangeSupport. Every setter except setKeyMapping fires an event, always under the same
 * property name CodeEditorType, so the name does not tell listeners which setting changed.
 * PropertyChangeSupport drops an event when the old and new values are equal and non-null, so
 * setting a flag to its current value notifies no one.
 */
package com.solnolix.ui.swing.codeeditor;

import com.solnolix.ui.common.KeyMapping;
import com.solnolix.util.lang.ParserType;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class CodeEditorType {
    private ParserType _parserType;

    private boolean _showLineNumbers;
    private boolean _highlightCurrentLine;
    private boolean _useAntiAliasing;

    private boolean _enableBookmarks;
    private boolean _enableFolding;
    private boolean _enableAutoComplete;

    private KeyMapping _keyMapping;

    /**
     * Created with this object as the event source.
     */
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
            this);

    /**
     * Defaults to the plain-text parser type.
     */
    public CodeEditorType() {
        this(RSyntaxTextAreaParserType.NONE);
    }

    /**
     * Bookmarks and folding start enabled; highlight, anti-aliasing, line numbers and
     * auto-complete start disabled, and the key mapping starts null.
     */
    public CodeEditorType(ParserType parserType) {
        _parserType = parserType;

        _highlightCurrentLine = false;
        _useAntiAliasing = false;
        _showLineNumbers = false;

        _enableBookmarks = true;
        _enableFolding = true;
        _enableAutoComplete = false;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // A null listener is ignored.
        if (listener == null)
            return;

        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public KeyMapping getKeyMapping() {
        return _keyMapping;
    }

    public ParserType getParserType() {
        return _parserType;
    }

    public boolean isHighlightCurrentLine() {
        return _highlightCurrentLine;
    }

    public boolean isShowLineNumbers() {
        return _showLineNumbers;
    }

    public boolean isBookmarksEnabled() {
        return _enableBookmarks;
    }

    public boolean isFoldingEnabled() {
        return _enableFolding;
    }

    public boolean isAutocompleteEnabled() {
        return _enableAutoComplete;
    }

    public void setBookmarksEnabled(boolean value) {
        boolean oldValue = _enableBookmarks;

        _enableBookmarks = value;

        propertyChangeSupport.firePropertyChange("CodeEditorType",
                oldValue, _enableBookmarks);
    }

    public void setFoldingEnabled(boolean value) {
        boolean oldValue = _enableFolding;

        _enableFolding = value;

        propertyChangeSupport.firePropertyChange("CodeEditorType",
                oldValue, _enableFolding);
    }

    public void setAutoCompleteEnabled(boolean value) {
        boolean oldValue = _enableAutoComplete;

        _enableAutoComplete = value;

        propertyChangeSupport.firePropertyChange("CodeEditorType",
                oldValue, _enableAutoComplete);
    }

    public boolean isUseAntiAliasing() {
        return _useAntiAliasing;
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (propertyChangeSupport != null)
            propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public void setHighlightCurrentLine(boolean value) {
        boolean oldValue = _highlightCurrentLine;

        _highlightCurrentLine = value;

        propertyChangeSupport.firePropertyChange("CodeEditorType",
                oldValue, _highlightCurrentLine);
    }

    public void setUseAntiAliasing(boolean value) {
        boolean oldValue = _useAntiAliasing;

        _useAntiAliasing = value;

        propertyChangeSupport.firePropertyChange("CodeEditorType",
                oldValue, _useAntiAliasing);
    }

    /**
     * Fires no event, so a CodeEditor already using this object does not pick up the new mapping;
     * CodeEditor reads it only in its constructor and in setCodeEditorType.
     */
    public void setKeyMapping(KeyMapping value) {
        _keyMapping = value;
    }


    /**
     * CodeEditor's listener re-applies the syntax style from the new parser type when this event
     * fires.
     */
    public void setParserType(ParserType value) {
        ParserType oldValue = _parserType;

        _parserType = value;

        propertyChangeSupport.firePropertyChange("CodeEditorType",
                oldValue, _parserType);
    }

    public void setShowLineNumbers(boolean value) {
        boolean oldValue = _showLineNumbers;

        _showLineNumbers = value;

        propertyChangeSupport.firePropertyChange("CodeEditorType",
                oldValue, _showLineNumbers);
    }
}
