/*
 * Formatted text field for date and time values whose formatter is built from a
 * DateTimeConstraints object held by the field. Each request to the formatter factory makes a
 * fresh TDateTimeFormatter from the constraints current at that moment, and the field joins the
 * view layer through a FormatedFieldComponentAdapter.
 */
package com.solnolix.ui.swing.common;

import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.mvc.view.ComponentAdapterProvider;
import com.solnolix.mvc.view.View;
import com.solnolix.ui.common.DateTimeConstraints;
import com.solnolix.ui.swing.text.TDateTimeFormatter;

import java.util.Date;

import javax.swing.JFormattedTextField;

/**
 * Formatted text field for date and time values.
 */
public class DateTimeField extends JFormattedTextField implements
        ComponentAdapterProvider {

    public class FormatterFactory extends AbstractFormatterFactory {
        public AbstractFormatter getFormatter(JFormattedTextField tf) {
            return new TDateTimeFormatter(_dateTimeConstraints);
        }
    }

    private DateTimeConstraints _dateTimeConstraints = null;

    public DateTimeField() {
    }

    /**
     * Constraints are set before the value so that the formatter the field obtains to show the
     * value is already built with them.
     */
    public DateTimeField(Date value, DateTimeConstraints dateTimeConstraints) {
        setConstraints(dateTimeConstraints);
        setValue(value);
    }

    public DateTimeField(DateTimeConstraints dateTimeConstraints) {
        setConstraints(dateTimeConstraints);
    }

    public ComponentAdapter getComponentAdapter(View view) {
        return new FormatedFieldComponentAdapter(view, this);
    }

    public AbstractFormatterFactory getFormatterFactory() {
        return new FormatterFactory();
    }

    public void setConstraints(DateTimeConstraints dateTimeConstraints) {
        this._dateTimeConstraints = dateTimeConstraints;
    }
}
