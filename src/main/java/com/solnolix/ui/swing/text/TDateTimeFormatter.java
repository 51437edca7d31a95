/*
 * Builds a strict date format from the constraints' pattern, or from the default pattern when
 * either the constraints or their pattern is null.
 */
package com.solnolix.ui.swing.text;

import com.solnolix.ui.common.DateTimeConstraints;

import java.text.SimpleDateFormat;

/**
 * Formatter of date fields, in the pattern of their constraints.
 */
public class TDateTimeFormatter extends FormatFormatter {
    /**
     * The pattern used without constraints.
     */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * @param constraints - the constraints, or null for the default pattern.
     */
    public TDateTimeFormatter(DateTimeConstraints constraints) {
        super(createFormat(constraints));
    }

    private static SimpleDateFormat createFormat(DateTimeConstraints constraints) {
        SimpleDateFormat format = new SimpleDateFormat(constraints != null && constraints.getFormat() != null
                ? constraints.getFormat() : DEFAULT_FORMAT);
        // Strict parsing makes an impossible day, such as the 31st of a 30-day month, fail instead
        // of rolling over into the next month.
        format.setLenient(false);

        return format;
    }
}
