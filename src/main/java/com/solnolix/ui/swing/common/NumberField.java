/*
 * Formatted text field for numbers whose formatter factory builds a new TNumberFormatter from the
 * NumberConstraints current at each request, and which joins the view layer through a
 * FormatedFieldComponentAdapter.
 */
package com.solnolix.ui.swing.common;

import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.mvc.view.ComponentAdapterProvider;
import com.solnolix.mvc.view.View;
import com.solnolix.ui.common.NumberConstraints;
import com.solnolix.ui.swing.text.TNumberFormatter;

import javax.swing.JFormattedTextField;

/**
 * Formatted text field for numeric values.
 */
public class NumberField extends JFormattedTextField implements
        ComponentAdapterProvider {

    public class FormatterFactory extends AbstractFormatterFactory {
        public AbstractFormatter getFormatter(JFormattedTextField tf) {
            return new TNumberFormatter(_numberConstraints);
        }
    }

    private NumberConstraints _numberConstraints = null;

    /**
     * Sets a formatter without constraints directly, while _numberConstraints stays null.
     */
    public NumberField() {
        this.setFormatter(new TNumberFormatter());
    }

    /**
     * Constraints go in before the value so that the formatter used to show the value is built
     * with them; the one-argument constructor delegates here with a null value.
     */
    public NumberField(Number value, NumberConstraints numberConstraints) {
        setConstraints(numberConstraints);
        setValue(value);
    }

    public NumberField(NumberConstraints numberConstraints) {
        this(null, numberConstraints);
    }

    public ComponentAdapter getComponentAdapter(View view) {
        return new FormatedFieldComponentAdapter(view, this);
    }

    public AbstractFormatterFactory getFormatterFactory() {
        return new FormatterFactory();
    }

    public void setConstraints(NumberConstraints numberConstraints) {
        this._numberConstraints = numberConstraints;
    }
}
