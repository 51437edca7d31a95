package com.solnolix.ui.swing.common;

import com.solnolix.ui.common.ControlConstraints;
import com.solnolix.ui.common.TextConstraints;
import com.solnolix.ui.swing.text.TTextDocumentFilter;

import javax.swing.JPasswordField;
import javax.swing.text.AbstractDocument;

/**
 * Extension of the JPasswordField with the ability to filter input.
 * <p/>
 *
 */
public class TPasswordField extends JPasswordField {
    /**
     * Default constructor.
     */
    public TPasswordField() {
        // No document filter is installed by this constructor, so input is unrestricted.
        super();
    }

    /**
     * Constructor. Allows to pass {@link ControlConstraints}.
     *
     * @param constraints - constraints.
     */
    public TPasswordField(ControlConstraints constraints) {
        this(null, constraints);
    }

    /**
     * Constructor. Allows to pass the text.
     *
     * @param text - text.
     */
    public TPasswordField(String text) {
        this(text, null);
    }

    /**
     * Constructor. Allows to pass the text as well as {@link ControlConstraints}.
     *
     * @param text        - text.
     * @param constraints - constraints.
     */
    public TPasswordField(String text, ControlConstraints constraints) {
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
