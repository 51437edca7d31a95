package com.solnolix.ui.swing.common;

import com.solnolix.ui.common.ControlConstraints;
import com.solnolix.ui.common.TextConstraints;
import com.solnolix.ui.swing.text.TTextDocumentFilter;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

/**
 * Extension of the JTextField with the ability to filter input.
 * <p/>
 *
 */
public class TTextField extends JTextField {
    /**
     * Default constructor.
     */
    public TTextField() {
        // No document filter is installed by this constructor, so input is unrestricted.
        super();
    }

    /**
     * Constructor. Allows to pass {@link ControlConstraints}.
     *
     * @param constraints - constraints.
     */
    public TTextField(ControlConstraints constraints) {
        this(null, constraints);
    }

    /**
     * Constructor. Allows to pass the text.
     *
     * @param text - text.
     */
    public TTextField(String text) {
        this(text, null);
    }

    /**
     * Constructor. Allows to pass the text as well as {@link ControlConstraints}.
     *
     * @param text        - text.
     * @param constraints - constraints.
     */
    public TTextField(String text, ControlConstraints constraints) {
        super();

        // Every constructor but the default one installs a filter here, even with null
        // constraints. The argument must be null or a TextConstraints, else the cast throws; a
        // later setConstraints call replaces the filter.
        setConstraints(constraints);
        setText(text);
    }

    /**
     * Sets constraints.
     *
     * @param constraints - constraints.
     */
    public void setConstraints(ControlConstraints constraints) {
        ((AbstractDocument) getDocument())
                .setDocumentFilter(new TTextDocumentFilter((TextConstraints) constraints));
    }
}
