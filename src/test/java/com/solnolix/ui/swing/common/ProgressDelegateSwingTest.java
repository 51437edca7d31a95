/*
 * Runs tasks through a ConcurrentExecutor that uses a ProgressDelegateSwing dialog and checks
 * three endings. A task that finishes calls done and leaves the dialog hidden; a thrown exception
 * reaches onException without done; and the dialog's cancel button interrupts the task and
 * disposes the dialog without calling either callback. Task records which callbacks ran in
 * volatile fields, so values written on other threads are visible to the test thread. settle then
 * flushes the event queue before anything is asserted.
 */
package com.solnolix.ui.swing.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solnolix.util.concurrent.ConcurrentAdapter;
import com.solnolix.util.concurrent.ConcurrentExecutor;
import com.solnolix.util.concurrent.ConcurrentFeature;

import java.awt.Container;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ProgressDelegateSwingTest {
    /**
     * A task that sleeps, then throws the failure when there is one.
     */
    private static class Task implements ConcurrentAdapter {
        final long _sleep;
        final Exception _failure;
        /**
         * Counted down whether the sleep ends normally or is interrupted, so the cancel test can
         * wait for the task to stop.
         */
        final CountDownLatch _ended = new CountDownLatch(1);
        volatile boolean _done;
        volatile boolean _interrupted;
        volatile Throwable _exception;

        Task(long sleep, Exception failure) {
            _sleep = sleep;
            _failure = failure;
        }

        public void execute() throws Exception {
            try {
                Thread.sleep(_sleep);
            } catch (InterruptedException ex) {
                // Rethrown so the interruption stays the task's outcome; the cancel test asserts
                // that it never reaches onException.
                _interrupted = true;
                throw ex;
            } finally {
                _ended.countDown();
            }
            // The failure is thrown only after the full sleep, so the dialog is up while the task
            // runs.
            if (_failure != null)
                throw _failure;
        }

        public void done() {
            _done = true;
        }

        public void onException(Throwable ex) {
            _exception = ex;
        }
    }

    /**
     * invokeAndWait with an empty runnable returns only after every event queued before it has
     * run, so callbacks posted to the event thread are done by then.
     */
    private static void settle() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void finishedTaskClosesTheDialogAndCallsDone() throws Exception {
        ProgressDelegateSwing dialog = new ProgressDelegateSwing();
        Task task = new Task(300, null);

        new ConcurrentExecutor(dialog).execute(new ConcurrentFeature("Working", false), task);
        settle();

        assertTrue(task._done);
        assertFalse(dialog.isVisible());
        // The first content pane component is the label showing the feature's text.
        assertEquals("Working", ((JLabel) dialog.getContentPane().getComponent(0)).getText());
    }

    @Test
    public void failedTaskCallsOnExceptionWithItsException() throws Exception {
        Exception failure = new IllegalStateException("broken");
        Task task = new Task(100, failure);

        new ConcurrentExecutor(new ProgressDelegateSwing()).execute(new ConcurrentFeature("Working", false), task);
        settle();

        assertSame(failure, task._exception);
        assertFalse(task._done);
    }

    @Test
    public void cancelClosesTheDialogAndInterruptsTheTask() throws Exception {
        final ProgressDelegateSwing dialog = new ProgressDelegateSwing();
        // Twenty seconds is far longer than the test allows, so the task can only end early
        // through the cancel.
        Task task = new Task(20000, null);

        // Waits until the dialog is showing, then on the event thread clicks the first button in
        // the first child of the content pane's third component.
        new Thread() {
            public void run() {
                try {
                    while (!dialog.isShowing())
                        Thread.sleep(50);
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            Container buttons = (Container) ((Container) dialog.getContentPane().getComponent(2)).getComponent(0);
                            ((JButton) buttons.getComponent(0)).doClick();
                        }
                    });
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }.start();
        // The helper thread starts first, so it is already polling when execute opens the dialog.
        new ConcurrentExecutor(dialog).execute(new ConcurrentFeature("Working", true), task);

        // The five-second bound on the latch stops a failed cancel from hanging the test for the
        // whole sleep.
        assertTrue(task._ended.await(5, TimeUnit.SECONDS));
        settle();
        assertTrue(task._interrupted);
        // isDisplayable being false means the dialog was disposed, not just hidden.
        assertFalse(dialog.isDisplayable());
        assertFalse(task._done);
        assertEquals(null, task._exception);
    }
}
