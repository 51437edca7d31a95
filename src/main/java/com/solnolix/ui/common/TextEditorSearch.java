/*
 * Immutable bundle of search options that a caller fills once through the constructor and an
 * editor reads through the getters for search, replace and replaceAll. It does no matching itself.
 */
package com.solnolix.ui.common;

/**
 * A search, and replacement, that a caller hands to an editor.
 */
public class TextEditorSearch {
    private final String _searchStr;
    private final String _replaceStr;
    private final boolean _caseSens;
    private final boolean _wholeWord;
    private final boolean _regExp;
    /**
     * Boxed from the int constructor argument, so getDirection never returns null here.
     */
    private final Integer _direction;

    /**
     * @param searchStr  - what to find.
     * @param replaceStr - what replaces it.
     * @param caseSens   - whether case must match.
     * @param wholeWord  - whether only whole words match.
     * @param regExp     - whether searchStr is a regular expression.
     * @param direction  - 0 searches forward, else backward.
     */
    public TextEditorSearch(String searchStr, String replaceStr, boolean caseSens,
                            boolean wholeWord, boolean regExp, int direction) {
        // Values are stored as given; no check ties replaceStr to the replace calls or tests
        // searchStr as a valid regular expression.
        _searchStr = searchStr;
        _replaceStr = replaceStr;
        _caseSens = caseSens;
        _wholeWord = wholeWord;
        _regExp = regExp;
        // Only 0 means forward; 1 and -1 both mean backward.
        _direction = direction;
    }

    /**
     * @return what to find.
     */
    public String getSearchStr() {
        return _searchStr;
    }

    /**
     * @return what replaces it.
     */
    public String getReplaceStr() {
        return _replaceStr;
    }

    /**
     * @return whether case must match.
     */
    public boolean getCaseSens() {
        return _caseSens;
    }

    /**
     * @return whether only whole words match.
     */
    public boolean getWholeWord() {
        return _wholeWord;
    }

    /**
     * @return whether the search text is a regular expression.
     */
    public boolean getRegExp() {
        return _regExp;
    }

    /**
     * @return 0 to search forward, else backward.
     */
    public Integer getDirection() {
        return _direction;
    }
}
