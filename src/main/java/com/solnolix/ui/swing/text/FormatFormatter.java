/*
 * Converts between a text field's text and its value through the given Format, for the date and
 * number formatters that extend it.
 */
package com.solnolix.ui.swing.text;

import com.solnolix.util.Utils;

import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

import javax.swing.JFormattedTextField;

/**
 * Formatter of a text field through a java.text.Format: the whole text must parse, empty text
 * gives null and null gives empty text.
 */
abstract class FormatFormatter extends JFormattedTextField.AbstractFormatter {
    private final Format _format;

    FormatFormatter(Format format) {
        _format = format;
    }

    /**
     * {@inheritDoc}
     */
    public Object stringToValue(String text) throws ParseException {
        if (Utils.isNothing(text))
            return null;

        // Parsing with a position never throws; it stops where the text stops matching. Comparing
        // that index with the length rejects partly parsed text: "12abc" stops at 2 of 5 and fails
        // with offset 2, and text that cannot be parsed at all fails at 0.
        ParsePosition position = new ParsePosition(0);
        Object value = _format.parseObject(text, position);

        if (position.getIndex() != text.length())
            throw new ParseException(text, position.getIndex());

        return value;
    }

    /**
     * {@inheritDoc}
     */
    public String valueToString(Object value) {
        return value != null ? _format.format(value) : "";
    }
}
