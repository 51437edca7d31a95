/*
 * A Swing syntax-highlighting editor built on RSyntaxTextArea. It wraps itself in an
 * RTextScrollPane with a gutter, bookmarks and folding, all configured from a CodeEditorType when
 * it is built. A listener on that settings object re-applies the syntax style after later changes;
 * the other settings are read only in the constructor. A custom UI edits the key bindings, and the
 * search methods turn a TextEditorSearch into a SearchContext for the library's SearchEngine.
 * Caret positions are exposed as 1-based (column, line) points, and a word lookup scans outward
 * from the caret over letters, digits and characters the caller supplies.
 */
package com.solnolix.ui.swing.codeeditor;

import com.solnolix.ui.common.CodeTextEditor;
import com.solnolix.ui.common.KeyMapping;
import com.solnolix.ui.common.TextEditor;
import com.solnolix.ui.common.TextEditorSearch;
import com.solnolix.ui.resource.UiResource;
import com.solnolix.ui.swing.common.ImageLocatorSwing;
import com.solnolix.ui.swing.common.SwingUtils;
import com.solnolix.ui.swing.common.UiStyleSwing;
import com.solnolix.util.Utils;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Element;

import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.fife.ui.rsyntaxtextarea.RSyntaxTextAreaUI;
import org.fife.ui.rtextarea.Gutter;
import org.fife.ui.rtextarea.RTextAreaUI;
import org.fife.ui.rtextarea.RTextScrollPane;
import org.fife.ui.rtextarea.SearchContext;
import org.fife.ui.rtextarea.SearchEngine;

public class CodeEditor extends RSyntaxTextArea implements CodeTextEditor {
    /**
     * Code editor ui.
     */
    public class CodeEditorUI extends RSyntaxTextAreaUI {


        public CodeEditorUI(JComponent textArea) {
            super(textArea);
        }

        /**
         * Works on the parent of the input map that the superclass returns, where the default
         * bindings sit, and returns that parent, so the edits below are the bindings the text area
         * uses.
         */
        protected InputMap getRTextAreaInputMap() {
            InputMap input = super.getRTextAreaInputMap().getParent();

            // Putting a null action removes a binding, so Ctrl+S and Ctrl+O are no longer handled
            // by the text area itself.
            input.put(
                    KeyStroke.getKeyStroke(KeyEvent.VK_S,
                            InputEvent.CTRL_MASK), null);
            input.put(
                    KeyStroke.getKeyStroke(KeyEvent.VK_O,
                            InputEvent.CTRL_MASK), null);
            // F2 is unbound on its own, with Shift, and with the platform menu-shortcut modifier,
            // which is Ctrl on most platforms and Command on macOS.
            input.put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), null);
            input.put(KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.SHIFT_MASK),
                    null);
            input.put(
                    KeyStroke.getKeyStroke(KeyEvent.VK_F2,
                            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
                    null);

            // Menu-shortcut with N, P and B is bound to the library's next, previous and toggle
            // bookmark action names.
            input.put(
                    KeyStroke.getKeyStroke(KeyEvent.VK_N,
                            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
                    "RTA.NextBookmarkAction");

            input.put(
                    KeyStroke.getKeyStroke(KeyEvent.VK_P,
                            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
                    "RTA.PrevBookmarkAction");

            input.put(
                    KeyStroke.getKeyStroke(KeyEvent.VK_B,
                            Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()),
                    "RTA.ToggleBookmarkAction");

            return input;
        }
    }

    /**
     * Loaded once for the class and set on each editor's gutter.
     */
    private static final Icon BOOKMARK_ICON = ImageLocatorSwing.getIcon(UiResource.BOOKMARK_ICON.getValue());

    /**
     * Source of the editor settings; it is replaced by setCodeEditorType and observed through
     * _changeListener.
     */
    private CodeEditorType _codeEditorType;
    /**
     * A single listener per editor, so the same object can be removed from the old settings and
     * added to the new ones.
     */
    private final CodeEditorTypePropertyChangeListener _changeListener;

    private RTextScrollPane _scrollPane = null;
    private Gutter _gutter = null;

    /**
     * Uses a default CodeEditorType, whose parser type is plain text.
     */
    public CodeEditor(boolean simple) {
        this(null, simple);
    }

    public CodeEditor(CodeEditorType codeEditorType, boolean simple) {
        super();

        _changeListener = new CodeEditorTypePropertyChangeListener();

        // A null argument falls back to defaults: plain text, bookmarks and folding on, line
        // numbers, current-line highlight and anti-aliasing off.
        _codeEditorType = (codeEditorType != null) ? codeEditorType : new CodeEditorType();

        setCodeFoldingEnabled(_codeEditorType.isFoldingEnabled());
        setAntiAliasingEnabled(_codeEditorType.isUseAntiAliasing());

        // The editor creates and owns its scroll pane; callers add getScrollPanel() to their
        // layout so that the gutter and line numbers are shown with the text.
        _scrollPane = new RTextScrollPane(this, _codeEditorType.isShowLineNumbers());

        _scrollPane.setFoldIndicatorEnabled(_codeEditorType.isFoldingEnabled());

        // simple only removes the scroll pane's border.
        if (simple)
            _scrollPane.setBorder(BorderFactory.createEmptyBorder());

        _gutter = _scrollPane.getGutter();
        _gutter.setBackground(UiStyleSwing.LIGHT_BACKGROUND);
        _gutter.setBookmarkingEnabled(_codeEditorType.isBookmarksEnabled());
        _gutter.setBookmarkIcon(BOOKMARK_ICON);

        setHighlightCurrentLine(_codeEditorType.isHighlightCurrentLine());
        // The parser type's config string is used as the RSyntaxTextArea style key, for example
        // text/java.
        setSyntaxEditingStyle(_codeEditorType.getParserType().getConfigStr());
        setKeyMapping(_codeEditorType.getKeyMapping());
        // From here on, any property change on the settings re-applies the syntax style through
        // the listener.
        _codeEditorType.addPropertyChangeListener(_changeListener);

    }

    /**
     * The library calls this when it builds the UI, so the key-binding edits in CodeEditorUI apply
     * to every CodeEditor.
     */
    protected RTextAreaUI createRTextAreaUI() {
        return new CodeEditorUI(this);
    }

    public void doRequestFocus(boolean lastpos) {
        SwingUtils.requestFocus(this);
    }

    public CodeEditorType getCodeEditorType() {
        return _codeEditorType;
    }

    /**
     * Converts the caret's zero-based line and column to a 1-based point with x as column and y as
     * line. A caret at the start of the document gives (1, 1), and a caret three characters into
     * the second line gives (4, 2).
     */
    public Point getCursorPosition() {
        int y = getCaretLineNumber() + 1;
        int x = getCaretOffsetFromLineStart() + 1;

        return new Point(x, y);
    }

    public String getDialect() {
        return null;
    }

    public String getEditorId() {
        return getId();
    }

    /**
     * The component name with an editor prefix, e.g. the name sql gives editorsql; an unset name
     * gives editornull through string concatenation.
     */
    public String getId() {
        return "editor" + getName();
    }

    /**
     * Display name of the current parser type, such as Java, which CodeEditorPanel uses to select
     * its combo box entry.
     */
    public String getLang() {
        return getCodeEditorType().getParserType().getName();
    }

    public RTextScrollPane getScrollPanel() {
        return _scrollPane;
    }

    /**
     * An exception from the superclass becomes an empty string, while an empty selection keeps the
     * superclass result, which Swing gives as null.
     */
    public String getSelectedText() {
        String text = null;
        try {
            text = super.getSelectedText();
        } catch (Exception ex) {
            text = "";
        }

        return text;
    }

    public TextEditor getTextEditor() {
        return this;
    }

    /**
     * Returns the run of qualifying characters around the caret, or null when there is no caret,
     * the character at the caret does not qualify, or nothing was collected. For the text foo.bar
     * with the caret on b and chars = {'.'} the result is foo.bar; with chars null it is bar.
     */
    public String getWordAtCursor(Set<Character> chars) {
        Caret c = getCaret();

        if (c == null)
            return null;

        int start = c.getDot();
        if (start < 0)
            return null;

        String ret = "";

        // With the caret at the end of the document, getText(start, 1) throws
        // BadLocationException; the handler below then returns null because nothing has been
        // collected.
        try {

            // Get Starting point for word
            String cur = getText(start, 1);
            if (cur == null)
                return null;

            if (!isAllowedChar(cur.charAt(0), chars))
                return null;

            // Current cursor is within an identifier
            for (int i = start - 1; i >= 0; i--) {
                // Walks left one character at a time and prepends each one, stopping at a
                // character that does not qualify or at the document start.
                cur = getText(i, 1);

                if (cur == null)
                    break;

                if (!isAllowedChar(cur.charAt(0), chars))
                    break;

                ret = cur + ret;
            }

            // Walks right starting with the caret character itself, so it is counted exactly once,
            // and appends until a character that does not qualify or the document end.
            for (int i = start; i < getDocument().getLength(); i++) {
                cur = getText(i, 1);

                if (cur == null)
                    break;

                if (!isAllowedChar(cur.charAt(0), chars))
                    break;

                ret = ret + cur;
            }

        } catch (BadLocationException ex) {
            // Returns whatever was collected before the failure.
            return Utils.isNothing(ret) ? null : ret;
        }

        return Utils.isNothing(ret) ? null : ret;
    }

    public void gotoLine(int line) {
        // Jumps to column 1 of the given line; setCursorPosition clamps a line that is out of
        // range.
        setCursorPosition(new Point(1, line), false);
    }

    private boolean isAllowedChar(char chr, Set<Character> chars) {
        // Letters and digits always qualify, non-ASCII ones included, as Character.isLetterOrDigit
        // decides; chars only adds extra characters and may be null.
        return Character.isLetterOrDigit(chr) ||
                (chars != null && chars.contains(chr));
    }


    public void refreshEditor() {
        revalidate();
    }

    /**
     * Replaces the next match from the caret; a direction of 0 searches forward and any other
     * value searches backward.
     */
    public void replace(TextEditorSearch filter) {
        SearchContext searchContext = new SearchContext(filter.getSearchStr());

        searchContext.setMatchCase(filter.getCaseSens());
        searchContext.setWholeWord(filter.getWholeWord());
        searchContext.setRegularExpression(filter.getRegExp());
        searchContext.setSearchForward(0 == filter.getDirection().intValue());

        searchContext.setReplaceWith(filter.getReplaceStr());

        SearchEngine.replace(this, searchContext);
    }

    /**
     * Uses the same search settings as replace, but every match in the document is replaced.
     */
    public void replaceAll(TextEditorSearch filter) {
        SearchContext searchContext = new SearchContext(filter.getSearchStr());

        searchContext.setMatchCase(filter.getCaseSens());
        searchContext.setWholeWord(filter.getWholeWord());
        searchContext.setRegularExpression(filter.getRegExp());
        searchContext.setSearchForward(0 == filter.getDirection().intValue());

        searchContext.setReplaceWith(filter.getReplaceStr());

        SearchEngine.replaceAll(this, searchContext);
    }

    /**
     * Finds and selects the next match; no replace string is set because nothing is replaced.
     */
    public void search(TextEditorSearch filter) {
        SearchContext searchContext = new SearchContext(filter.getSearchStr());

        searchContext.setMatchCase(filter.getCaseSens());
        searchContext.setWholeWord(filter.getWholeWord());
        searchContext.setRegularExpression(filter.getRegExp());
        searchContext.setSearchForward(0 == filter.getDirection().intValue());

        SearchEngine.find(this, searchContext);
    }

    /**
     * Moves the listener from the old settings to the new ones and applies only the new key
     * mapping here. A null argument just detaches the editor from its settings.
     */
    public void setCodeEditorType(CodeEditorType codeEditorType) {
        if (_codeEditorType != null)
            _codeEditorType.removePropertyChangeListener(_changeListener);

        _codeEditorType = codeEditorType;

        if (_codeEditorType != null) {
            setKeyMapping(codeEditorType.getKeyMapping());
            _codeEditorType.addPropertyChangeListener(_changeListener);
        }
    }


    /**
     * The line is clamped to 1..line count and the column to 1..the line's end, so a large x puts
     * the caret at the end of its line. For example, (3, 0) puts the caret two characters into the
     * first line.
     */
    public void setCursorPosition(Point point, boolean schedule) {

        // A null point is ignored.
        if (point != null) {
            Element root = getDocument().getDefaultRootElement();
            int line = Math.min(Math.max((int) point.getY(), 1), root.getElementCount());
            Element lineElement = root.getElement(line - 1);
            // getEndOffset() - 1 is the last position before the line's end, so a large column
            // keeps the caret on the requested line.
            setCaretPosition(Math.min(lineElement.getStartOffset() + Math.max((int) point.getX() - 1, 0), lineElement.getEndOffset() - 1));

            doRequestFocus(true);
        }
    }

    /**
     * A null mapping is ignored; otherwise its action map and an input map built for this
     * component are installed through SwingUtils.
     */
    private void setKeyMapping(KeyMapping keyMapping) {
        if (keyMapping == null)
            return;

        SwingUtils.addKeyBinding(this, keyMapping.getActionMap(), keyMapping.getInputMap(this));
    }

    /**
     * Handles every settings event, whatever property changed, by re-applying the syntax style. It
     * reads _codeEditorType when the event arrives, so it follows a settings object swapped in
     * later.
     */
    private class CodeEditorTypePropertyChangeListener implements PropertyChangeListener {
        public CodeEditorTypePropertyChangeListener() {

        }

        public void propertyChange(PropertyChangeEvent evt) {
            setSyntaxEditingStyle(_codeEditorType.getParserType().getConfigStr());
        }

    }
}
