/*
 * Drives the Swing input controls through their ComponentAdapter, with a RecordingView that
 * collects each reported value in order and counts actions. Enter, focus loss and focus gain are
 * simulated by calling the registered listeners directly, so everything runs on the test thread
 * with no window or event queue. Each test builds a control, attaches it to the view, sets a
 * behavior mask, then checks what was reported and what display() puts in the control. The tests
 * also cover text length limits, the key-value combo after detaching, whole-text parsing in the
 * number formatter, and the file select field, whose modal chooser is answered from a background
 * thread.
 */
package com.solnolix.ui.swing.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.ui.common.DateTimeConstraints;
import com.solnolix.ui.common.KeyValueComboBoxModel;
import com.solnolix.ui.common.NumberConstraints;
import com.solnolix.ui.common.TextConstraints;
import com.solnolix.ui.swing.RecordingView;
import com.solnolix.util.KeyValue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

import org.junit.Test;

public class InputControlsTest {
    /**
     * JUnit makes a fresh test instance per method, so each test starts with an empty view; its
     * values list grows in report order, which is why later checks read by position or take the
     * last entry.
     */
    private final RecordingView _view = new RecordingView();

    /**
     * Sends a synthetic KEY_PRESSED for VK_ENTER to every key listener, so the commit logic runs
     * at once without a focused window.
     */
    private static void pressEnter(JComponent field) {
        KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
        for (KeyListener listener : field.getKeyListeners())
            listener.keyPressed(enter);
    }

    /**
     * Calls focusLost on each listener directly, which is what triggers the commit-on-focus-loss
     * path.
     */
    private static void loseFocus(JComponent field) {
        for (FocusListener listener : field.getFocusListeners())
            listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
    }

    /**
     * Used before loseFocus to mimic a full focus round trip on a field that already holds a
     * value.
     */
    private static void gainFocus(JComponent field) {
        for (FocusListener listener : field.getFocusListeners())
            listener.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
    }

    /**
     * Mask 0 reports only on Enter or focus loss, while mask 2 also reports on every text edit, as
     * the edited field at the end shows.
     */
    @Test
    public void numberFieldCommitsOnEnterFocusLossAndEveryEditWithBit2() {
        NumberField field = new NumberField(new NumberConstraints("#,##0.00"));
        ComponentAdapter adapter = field.getComponentAdapter(_view);
        adapter.setBehaviorMask(0);

        // Focus loss with empty text reports nothing.
        loseFocus(field);
        assertTrue(_view.values.isEmpty());

        // The grouping separator is accepted: "1,234.50" becomes the double 1234.5, and Enter also
        // raises the action count to one.
        field.setText("1,234.50");
        pressEnter(field);
        assertEquals(Arrays.<Object>asList(1234.5), _view.values);
        assertEquals(1, _view.actions);

        // Trailing letters make the text unparsable, so neither Enter nor focus loss reports
        // anything and the list keeps one entry.
        field.setText("12x");
        pressEnter(field);
        loseFocus(field);
        assertEquals(1, _view.values.size());

        // A whole number comes back as the Long 7 rather than a double, even though the pattern
        // shows two decimals.
        field.setText("7");
        loseFocus(field);
        assertEquals(7L, _view.values.get(1));

        // display formats through the pattern, so 3.5 shows as "3.50".
        adapter.display(3.5);
        assertEquals("3.50", field.getText());

        // A field built with an initial value reports nothing after a focus round trip with no
        // edit, so the count stays at 2; only after the text changes does focus loss report 8.
        NumberField preset = new NumberField(7, new NumberConstraints("#,##0.00"));
        preset.getComponentAdapter(_view).setBehaviorMask(0);
        gainFocus(preset);
        loseFocus(preset);
        assertEquals(2, _view.values.size());
        gainFocus(preset);
        preset.setText("8");
        loseFocus(preset);
        assertEquals(8L, _view.values.get(2));

        // With mask 2, every setText reports at once, with no Enter or focus change.
        NumberField edited = new NumberField();
        ComponentAdapter editedAdapter = edited.getComponentAdapter(_view);
        editedAdapter.setBehaviorMask(2);
        edited.setText("42");
        assertEquals(42L, _view.values.get(_view.values.size() - 1));
        // display must not echo back to the view: the count is unchanged after showing 5, yet the
        // next edit still reports 43.
        int reported = _view.values.size();
        editedAdapter.display(5L);
        assertEquals("5", edited.getText());
        assertEquals(reported, _view.values.size());
        edited.setText("43");
        assertEquals(43L, _view.values.get(_view.values.size() - 1));
    }

    /**
     * Enter parses the text with the constraint's pattern, and the expected Date is built with the
     * same pattern; a day past the month's end is rejected rather than rolled over, so the list
     * stays at one entry.
     */
    @Test
    public void dateTimeFieldReportsTheDateInItsPattern() throws Exception {
        DateTimeField field = new DateTimeField(null, new DateTimeConstraints("yyyy-MM-dd"));
        field.getComponentAdapter(_view).setBehaviorMask(0);

        field.setText("2024-02-29");
        pressEnter(field);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-02-29"), _view.values.get(0));

        field.setText("2024-02-30");
        pressEnter(field);
        assertEquals(1, _view.values.size());
    }

    /**
     * Unlike NumberField under mask 0, editing the calendar's text field reports right away, and
     * postActionEvent reports again and raises the action count; display shows the date in the
     * dd.MM.yyyy pattern without reporting.
     */
    @Test
    public void calendarReportsEditsAndEnterAndDisplaysADate() throws Exception {
        TCalendar calendar = new TCalendar(new DateTimeConstraints("dd.MM.yyyy"));
        ComponentAdapter adapter = calendar.getComponentAdapter(_view);
        adapter.setBehaviorMask(0);
        Date date = new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-01");

        calendar.getTextField().setText("01.03.2024");
        assertEquals(date, _view.values.get(_view.values.size() - 1));

        int actions = _view.actions;
        calendar.getTextField().postActionEvent();
        assertEquals(date, _view.values.get(_view.values.size() - 1));
        assertTrue(_view.actions > actions);

        int reported = _view.values.size();
        adapter.display(new SimpleDateFormat("yyyy-MM-dd").parse("2025-12-24"));
        assertEquals("24.12.2025", calendar.getTextField().getText());
        assertEquals(reported, _view.values.size());
        calendar.getTextField().setText("02.03.2024");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-02"), _view.values.get(_view.values.size() - 1));
    }

    /**
     * TextConstraints(5) caps the length: setText keeps the first five characters, and an insert
     * into a full field is dropped entirely. Replacing the two selected characters leaves "cde",
     * so only "12" of "123" fits, giving "12cde".
     */
    @Test
    public void textAndPasswordFieldsKeepOnlyWhatTheConstraintsAllow() {
        TTextField text = new TTextField(new TextConstraints(5));
        text.setText("abcdefg");
        assertEquals("abcde", text.getText());
        text.setCaretPosition(2);
        text.replaceSelection("XY");
        assertEquals("abcde", text.getText());
        text.select(0, 2);
        text.replaceSelection("123");
        assertEquals("12cde", text.getText());

        TPasswordField password = new TPasswordField(new TextConstraints(3));
        password.setText("secret!");
        assertEquals("sec", new String(password.getPassword()));

        // Without constraints there is no limit; constructors that take initial text apply the
        // limit to it too.
        assertEquals("abcdefg", new TTextField("abcdefg").getText());
        assertEquals("prese", new TTextField("preset text too long", new TextConstraints(5)).getText());
        assertEquals("pre", new String(new TPasswordField("preset", new TextConstraints(3)).getPassword()));
    }

    /**
     * Selecting index 1 reports the key 2 rather than the label and counts one action; display(1)
     * selects by key, and after dettach, selection changes no longer reach the view.
     */
    @Test
    public void keyValueComboReportsTheKeyUntilDetached() {
        KeyValueComboBox combo = new KeyValueComboBox(new KeyValueComboBoxModel(
                Arrays.asList(new KeyValue(1, "One"), new KeyValue(2, "Two"))));
        ComponentAdapter adapter = combo.getComponentAdapter(_view);

        combo.setSelectedIndex(1);
        assertEquals(Collections.<Object>singletonList(2), _view.values);
        assertEquals(1, _view.actions);

        adapter.display(1);
        assertEquals("One", combo.getSelectedItem().toString());

        adapter.dettach();
        combo.setSelectedIndex(1);
        assertEquals(2, _view.values.size());
    }

    /**
     * Empty text maps to null and null maps to empty text; grouped digits parse to Long 1234. Text
     * with a non-numeric tail must throw ParseException instead of yielding the leading number.
     */
    @Test
    public void formattersParseWholeTextOnly() throws Exception {
        JFormattedTextField.AbstractFormatter number = new com.solnolix.ui.swing.text.TNumberFormatter();
        assertNull(number.stringToValue(""));
        assertEquals("", number.valueToString(null));
        assertEquals(1234L, number.stringToValue("1,234"));
        try {
            number.stringToValue("12 apples");
            throw new AssertionError("trailing text parsed");
        } catch (java.text.ParseException expected) {
        }
    }

    /**
     * Answers the next file chooser that opens: selects the file, or cancels when it is null.
     */
    private static void answerChooser(final java.io.File file) {
        // Polls from a separate thread because selectValue blocks the caller while the modal
        // chooser is open; it gives up after 100 tries of 100 ms, about ten seconds.
        new Thread() {
            public void run() {
                for (int i = 0; i < 100; i++) {
                    for (java.awt.Window window : java.awt.Window.getWindows()) {
                        // The first showing JDialog is taken to be the chooser, with the
                        // JFileChooser as the first component of its content pane.
                        if (window.isShowing() && window instanceof javax.swing.JDialog) {
                            final javax.swing.JFileChooser chooser = (javax.swing.JFileChooser)
                                    ((javax.swing.JDialog) window).getContentPane().getComponent(0);
                            // The answer is applied on the event dispatch thread, where Swing
                            // components are meant to be touched.
                            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    if (file == null) {
                                        chooser.cancelSelection();
                                    } else {
                                        chooser.setSelectedFile(file);
                                        chooser.approveSelection();
                                    }
                                }
                            });
                            // Returning after one answer means each call handles exactly one
                            // dialog.
                            return;
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        return;
                    }
                }
            }
        }.start();
    }

    /**
     * After approval, the text field holds the absolute path and getSelectedFile agrees;
     * cancelling a second chooser leaves the earlier file name in place.
     */
    @Test
    public void fileSelectFieldShowsTheChosenFileAndKeepsItOnCancel() throws Exception {
        FileSelectField field = new FileSelectField();
        // A real file exists on disk for the chooser to select, and it is removed when the JVM
        // exits.
        java.io.File file = java.io.File.createTempFile("chosen", ".txt");
        file.deleteOnExit();

        // The answering thread must start before selectValue, because selectValue does not return
        // until the dialog closes.
        answerChooser(file);
        field.selectValue();
        assertEquals(file.getAbsolutePath(), field.getField().getText());
        assertEquals(file.getAbsoluteFile(), field.getSelectedFile().getAbsoluteFile());

        answerChooser(null);
        field.selectValue();
        assertEquals(file.getAbsolutePath(), field.getFileName());
    }
}
