/*
 * A panel that holds a CodeEditor's scroll pane, can show a language combo box above it, and
 * forwards the CodeTextEditor calls to the editor. The no-argument constructor builds it empty,
 * and the editor comes from init, which the full constructor calls; until then most forwarding
 * methods return null or do nothing. The combo box lists the names from the parser-type factory.
 * Choosing one looks up its ParserType and sets it on the editor's CodeEditorType, and the change
 * event from that makes the editor re-apply its syntax style.
 */
package com.solnolix.ui.swing.codeeditor;

import com.solnolix.ui.common.CodeTextEditor;
import com.solnolix.ui.common.KeyMapping;
import com.solnolix.ui.common.TextEditor;
import com.solnolix.ui.common.TextEditorSearch;
import com.solnolix.util.CollectionUtils;
import com.solnolix.util.factory.ObjectFactory;
import com.solnolix.util.lang.ParserType;
import com.solnolix.util.lang.ParserTypeFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Map;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class CodeEditorPanel extends JPanel implements ItemListener, CodeTextEditor {

    /**
     * Null until init runs.
     */
    private CodeEditor _codeEditor;
    private boolean _hasLangPanel;
    private final JComboBox _langCb;
    /**
     * Obtained from the shared ObjectFactory under the ParserTypeFactory name, with
     * RSyntaxTextAreaParserTypeFactory named as the implementation. It supplies both the combo box
     * entries and the lookup of the type string in init.
     */
    private final ParserTypeFactory _parserTypeFactory = (ParserTypeFactory)
            ObjectFactory.instance().get(ParserTypeFactory.class.getName(),
                    RSyntaxTextAreaParserTypeFactory.class.getName(), true);


    public CodeEditorPanel() {
        super(new BorderLayout());

        _codeEditor = null;
        _hasLangPanel = false;

        // The combo box holds the factory's map keys, which are display names. It selects its
        // first entry before the listener is added, so no selection event reaches itemStateChanged
        // while the editor is still null.
        _langCb = new JComboBox(CollectionUtils.getKeys(getParserTypes()).toArray());

        _langCb.addItemListener(this);
    }

    /**
     * Builds the empty panel and then creates the editor through init in one step.
     */
    public CodeEditorPanel(String name, String type, Dimension preferredSize,
                           KeyMapping keyMapping, boolean showLineNumbers,
                           boolean textWrap, boolean highlightCurrentLine,
                           boolean hideBorder, boolean useAntiAliasing,
                           boolean isBookmarksEnabled, boolean isFoldingEnabled) {
        this();

        init(name, type, preferredSize, keyMapping, showLineNumbers, textWrap,
                highlightCurrentLine, hideBorder, useAntiAliasing,
                isBookmarksEnabled, isFoldingEnabled);
    }


    public void doRequestFocus(boolean lastpos) {
        if (_codeEditor == null)
            return;

        _codeEditor.doRequestFocus(lastpos);
    }

    public CodeEditor getCodeEditor() {
        return _codeEditor;
    }

    public Point getCursorPosition() {
        if (_codeEditor == null)
            return null;

        return _codeEditor.getCursorPosition();
    }

    public String getDialect() {
        return _codeEditor != null ? _codeEditor.getDialect() : null;
    }

    public String getEditorId() {
        return _codeEditor != null ? _codeEditor.getEditorId() : null;
    }

    public String getLang() {
        return _codeEditor != null ? _codeEditor.getLang() : null;
    }

    public JComboBox getLangCb() {
        return _langCb;
    }

    /**
     * Derived from the editor's name, e.g. sql gives sqleditorpanel; before init it is just
     * editorpanel.
     */
    public String getPanelName() {
        if (_codeEditor != null)
            return _codeEditor.getName() + "editorpanel";
        else
            return "editorpanel";
    }

    public Map<String, ParserType> getParserTypes() {
        return _parserTypeFactory.getParserTypes();
    }

    public String getSelectedText() {
        if (_codeEditor == null)
            return null;

        return _codeEditor.getSelectedText();
    }

    public String getText() {
        if (_codeEditor == null)
            return null;

        return _codeEditor.getText();
    }

    /**
     * Returns the panel itself rather than the inner editor once an editor exists, so callers
     * still go through the panel's methods.
     */
    public TextEditor getTextEditor() {
        if (_codeEditor != null)
            return this;

        return null;
    }

    public String getWordAtCursor(Set<Character> chars) {
        if (_codeEditor != null)
            return _codeEditor.getWordAtCursor(chars);

        return null;
    }

    public boolean hasLangPanel() {
        return _hasLangPanel;
    }

    /**
     * Builds a CodeEditorType from the arguments, creates the editor, adds its scroll pane in the
     * centre and syncs the combo box. The type string is resolved by the factory; textWrap is set
     * on the editor directly and is not stored in the settings.
     */
    public void init(String name, String type, Dimension preferredSize,
                     KeyMapping keyMapping, boolean showLineNumbers,
                     boolean textWrap, boolean highlightCurrentLine,
                     boolean hideBorder, boolean useAntiAliasing,
                     boolean isBookmarksEnabled, boolean isFoldingEnabled) {
        if (preferredSize != null)
            setPreferredSize(preferredSize);

        CodeEditorType codeEditorType = new CodeEditorType();
        codeEditorType.setParserType(_parserTypeFactory.getParserType(type));
        codeEditorType.setKeyMapping(keyMapping);
        codeEditorType.setShowLineNumbers(showLineNumbers);
        codeEditorType.setHighlightCurrentLine(highlightCurrentLine);
        codeEditorType.setUseAntiAliasing(useAntiAliasing);
        codeEditorType.setBookmarksEnabled(isBookmarksEnabled);
        codeEditorType.setFoldingEnabled(isFoldingEnabled);

        // hideBorder is passed as the editor's simple flag, which gives the scroll pane an empty
        // border.
        _codeEditor = new CodeEditor(codeEditorType, hideBorder);
        _codeEditor.setVisible(false);
        _codeEditor.setName(name);
        _codeEditor.setLineWrap(textWrap);
        // The panel name comes from the editor name, so the editor must be named first.
        this.setName(getPanelName());
        add(_codeEditor.getScrollPanel(), BorderLayout.CENTER);
        _codeEditor.setVisible(true);
        // Must run after the editor exists, because a changed selection fires itemStateChanged,
        // which looks the name up and sets that type on the editor's settings.
        _langCb.setSelectedItem(getLang());

    }

    public boolean isEditable() {
        return _codeEditor != null ? _codeEditor.isEditable() : false;
    }


    /**
     * Only the SELECTED event is handled, because the combo box also fires DESELECTED for the
     * previous item; a name that has no factory entry is ignored.
     */
    public void itemStateChanged(ItemEvent event) {

        if (event.getStateChange() == ItemEvent.SELECTED) {
            ParserType parserType = getParserTypes().get(_langCb.getSelectedItem());
            if (parserType != null)
                _codeEditor.getCodeEditorType().setParserType(parserType);
        }
    }

    public void refreshEditor() {
        _codeEditor.invalidate();
    }

    public void replace(TextEditorSearch filter) {
        if (_codeEditor == null)
            return;

        _codeEditor.replace(filter);
    }

    public void replaceAll(TextEditorSearch filter) {
        if (_codeEditor == null)
            return;

        _codeEditor.replaceAll(filter);
    }

    public void search(TextEditorSearch filter) {
        if (_codeEditor == null)
            return;

        _codeEditor.search(filter);
    }

    public void setCursorPosition(Point point, boolean schedule) {
        if (_codeEditor == null)
            return;

        _codeEditor.setCursorPosition(point, schedule);
    }

    /**
     * A repeated value returns early, so the combo box is never added twice; the layout is not
     * revalidated here.
     */
    public void setHasLangPanel(boolean value) {
        if (_hasLangPanel == value)
            return;

        _hasLangPanel = value;

        if (value)
            add(_langCb, BorderLayout.NORTH);
        else
            remove(_langCb);
    }

    /**
     * Selecting the name can already set a type through itemStateChanged; the direct call
     * afterwards stores the given instance.
     */
    public void setParserType(ParserType parserType) {
        _langCb.setSelectedItem(parserType.getName());
        _codeEditor.getCodeEditorType().setParserType(parserType);
    }

    /**
     * Before init the text is dropped.
     */
    public void setText(String value) {
        if (_codeEditor != null)
            _codeEditor.setText(value);
    }
}
