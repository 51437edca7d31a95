/*
 * Builds a decimal format from the constraints' pattern, falling back to a default that groups
 * thousands and keeps up to ten fraction digits.
 */
package com.solnolix.ui.swing.text;

import com.solnolix.ui.common.NumberConstraints;

import java.text.DecimalFormat;

/**
 * Formatter of number fields, in the pattern of their constraints.
 */
public class TNumberFormatter extends FormatFormatter {
    /**
     * The pattern used without constraints.
     */
    public static final String DEFAULT_FORMAT = "#,##0.##########";

    /**
     * Formats in the default pattern.
     */
    public TNumberFormatter() {
        this(null);
    }

    /**
     * @param constraints - the constraints, or null for the default pattern.
     */
    public TNumberFormatter(NumberConstraints constraints) {
        // Parsing gives a Long for whole numbers, such as "1,234", and a Double otherwise.
        super(new DecimalFormat(constraints != null && constraints.getFormat() != null
                ? constraints.getFormat() : DEFAULT_FORMAT));
    }
}
