/*
 * Carries a DecimalFormat pattern to a number control and stores it unchanged; with #,##0.00 the
 * value 1234.5 reads as 1,234.50.
 */
package com.solnolix.ui.common;

/**
 * What a number control accepts: numbers in a DecimalFormat pattern.
 */
public class NumberConstraints implements ControlConstraints {
    private final String _format;

    /**
     * @param format - the DecimalFormat pattern.
     */
    public NumberConstraints(String format) {
        _format = format;
    }

    /**
     * @return the DecimalFormat pattern.
     */
    public String getFormat() {
        return _format;
    }
}
