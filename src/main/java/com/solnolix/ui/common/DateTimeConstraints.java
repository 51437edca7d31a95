/*
 * Carries a SimpleDateFormat pattern to a date control and only stores it; "yyyy-MM-dd" means
 * year, month and day joined by hyphens.
 */
package com.solnolix.ui.common;

/**
 * What a date control accepts: dates in a SimpleDateFormat pattern.
 */
public class DateTimeConstraints implements ControlConstraints {
    private final String _format;

    /**
     * @param format - the SimpleDateFormat pattern.
     */
    public DateTimeConstraints(String format) {
        _format = format;
    }

    /**
     * @return the SimpleDateFormat pattern.
     */
    public String getFormat() {
        return _format;
    }
}
