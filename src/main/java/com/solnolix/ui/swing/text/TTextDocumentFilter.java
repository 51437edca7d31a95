/*
 * Keeps a document within the constraints' maximum length by trimming the text of each insertion
 * or replacement before it is passed on; a negative maximum means no limit.
 */
package com.solnolix.ui.swing.text;

import com.solnolix.ui.common.TextConstraints;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Cuts inserted text to what the constraints allow. Null constraints let everything through.
 */
public class TTextDocumentFilter extends DocumentFilter {
    private final TextConstraints _constraints;

    /**
     * @param constraints - the constraints, or null.
     */
    public TTextDocumentFilter(TextConstraints constraints) {
        _constraints = constraints;
    }

    /**
     * {@inheritDoc}
     */
    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
            throws BadLocationException {
        super.insertString(fb, offset, cut(fb, text, 0), attr);
    }

    /**
     * {@inheritDoc}
     */
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
            throws BadLocationException {
        super.replace(fb, offset, length, cut(fb, text, length), attrs);
    }

    /**
     * @return the start of the text that fits once removed characters are gone.
     */
    private String cut(FilterBypass fb, String text, int removed) {
        if (_constraints == null || _constraints.getMaxLength() < 0 || text == null)
            return text;

        // Room is the maximum less what stays once the replaced characters are gone. Example: with
        // a maximum of 10 and length 8, replacing three selected characters with "abcdef" gives
        // room 10 - (8 - 3) = 5, so "abcde" goes in. Clamping at 0 keeps a document already over
        // the limit from giving a negative substring end.
        int room = Math.max(0, _constraints.getMaxLength() - (fb.getDocument().getLength() - removed));

        return text.length() > room ? text.substring(0, room) : text;
    }
}
