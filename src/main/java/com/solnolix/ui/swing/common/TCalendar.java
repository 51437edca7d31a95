package com.solnolix.ui.swing.common;

import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JTextFieldDateEditor;
import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.mvc.view.ComponentAdapterProvider;
import com.solnolix.mvc.view.View;
import com.solnolix.mvc.view.swing.SwingComponentAdapter;
import com.solnolix.ui.common.DateTimeConstraints;
import com.solnolix.util.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Extension of the JDateChooser with the ability to use formatting.
 * <p/>
 */
public class TCalendar extends JDateChooser implements ComponentAdapterProvider {
    /**
     * Instance of the {@link com.solnolix.ui.swing.common.TCalendar.TCalendarAdapter}.
     */
    private TCalendarAdapter _adapter;

    /**
     * Swing {@link ComponentAdapter} for the calendar.
     * <p/>
     */
    public class TCalendarAdapter extends SwingComponentAdapter implements ActionListener, DocumentListener {
        /**
         * Set while display sets the date, so the editor's own text change is not reported.
         */
        private boolean _displaying = false;

        /**
         * Creates new instance of this class.
         *
         * @param view      - instance of {@link View}.
         * @param component - intance of the Calendar.
         */
        public TCalendarAdapter(View view, TCalendar component) {
            // The casts here and in dettach assume the date editor is a JTextFieldDateEditor.
            // Enter in the text field fires actionPerformed; document listening is added later, in
            // setBehaviorMask.
            super(view, component);

            ((JTextFieldDateEditor) ((TCalendar) getComponent()).getDateEditor()).addActionListener(this);
        }

        /**
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent e) {
            sendChange();
        }

        /**
         * {@inheritDoc}
         */
        public void changedUpdate(DocumentEvent e) {
            sendChange();
        }

        /**
         * Detach.
         *
         * @see com.solnolix.ui.swing.common.TCalendar.TCalendarAdapter#dettach()
         */
        public void dettach() {
            ((JTextFieldDateEditor) ((TCalendar) getComponent()).getDateEditor()).removeActionListener(this);
            ((JTextFieldDateEditor) ((TCalendar) getComponent()).getDateEditor()).getDocument().removeDocumentListener(this);
            // Both listeners are removed before the base detach, so no further edit reaches a
            // detached adapter.
            super.dettach();
            // Clearing the cached adapter lets the next getComponentAdapter call build a fresh
            // one.
            _adapter = null;
        }

        /**
         * Displays new value.
         *
         * @param newValue - a new value.
         * @see com.solnolix.ui.swing.common.TCalendar.TCalendarAdapter#display(Object)
         */
        public void display(Object newValue) {
            // Skipping an unchanged value keeps setDate from rewriting the editor text.
            if (Utils.equals(((TCalendar) getComponent()).getDate(), newValue)) {
                return;
            }

            // Any non-null value other than a Date throws ClassCastException here.
            _displaying = true;
            try {
                if (newValue != null) {
                    ((TCalendar) getComponent()).setDate((Date) newValue);
                } else {
                    ((TCalendar) getComponent()).setDate(null);
                }
            } finally {
                _displaying = false;
            }

            invalidate();
        }

        /**
         * {@inheritDoc}
         */
        public void insertUpdate(DocumentEvent e) {
            // Each insert or removal in the text reports the current date, so the view sees every
            // intermediate edit, not only committed ones.
            sendChange();
        }

        /**
         * {@inheritDoc}
         */
        public void removeUpdate(DocumentEvent e) {
            sendChange();
        }

        /**
         * Informs a view abot the change.
         */
        private void sendChange() {
            if (_displaying)
                return;

            valueChanging(((TCalendar) getComponent()).getDate());
            actionOccured();
        }

        /**
         * {@inheritDoc}
         */
        public void setBehaviorMask(long value) {
            // Document changes are reported only after the behavior mask has been set.
            super.setBehaviorMask(value);

            ((JTextFieldDateEditor) ((TCalendar) getComponent()).getDateEditor()).getDocument().addDocumentListener(this);
        }
    }

    /**
     * Default constructor.
     */
    public TCalendar() {
        super();
    }

    /**
     * Constructor. Allows to pass initial date.
     *
     * @param date - initial date.
     */
    public TCalendar(Date date) {
        super(date);
    }

    /**
     * Constructor. Allows to pass initial date as well as {@link DateTimeConstraints}.
     *
     * @param date        - initial date.
     * @param dateConstraints - dateConstraints.
     */
    public TCalendar(Date date, DateTimeConstraints dateConstraints) {
        super(date);

        setConstraints(dateConstraints);
    }

    /**
     * Constructor. Allows to pass {@link DateTimeConstraints}.
     *
     * @param dateConstraints - dateConstraints.
     */
    public TCalendar(DateTimeConstraints dateConstraints) {
        super();

        setConstraints(dateConstraints);
    }

    /**
     * Gets {@link ComponentAdapter} for the View.
     *
     * @param view - instance of {@link View}.
     * @return ComponentAdapter - instance of {@link ComponentAdapter}.
     * @see com.solnolix.mvc.view.ComponentAdapterProvider#getComponentAdapter(View)
     */
    public ComponentAdapter getComponentAdapter(View view) {
        // One adapter per calendar: a later call with a different view gets the existing adapter
        // until dettach clears it.
        if (_adapter == null) {
            _adapter = new TCalendarAdapter(view, this);
        }

        return _adapter;
    }

    /**
     * Gets internal {@link JTextFieldDateEditor}.
     *
     * @return {@link JTextFieldDateEditor}
     */
    public JTextFieldDateEditor getTextField() {
        return (JTextFieldDateEditor) getDateEditor();
    }

    /**
     * Sets constraints.
     *
     * @param dateConstraints - dateConstraints.
     */
    public void setConstraints(DateTimeConstraints dateConstraints) {
        // dateConstraints must not be null; only its format string is applied.
        setDateFormatString(dateConstraints.getFormat());
    }
}
