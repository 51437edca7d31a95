/*
 * Runs each task on one background thread, one after another, and reports its end to a progress
 * indicator. The adapter's own done and onException are not called here; the indicator gets the
 * adapter through display.
 */
package com.solnolix.util.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs a task on a background thread while a {@link ProgressDelegate} shows its progress.
 */
public class ConcurrentExecutor {
    private final ProgressDelegate _progressDelegate;
    private final ExecutorService _executor = Executors.newSingleThreadExecutor();
    private volatile Future<?> _future;
    /**
     * Written by cancel and read on the background thread.
     */
    private volatile boolean _cancelled;

    /**
     * @param progressDelegate - the progress indicator.
     */
    public ConcurrentExecutor(ProgressDelegate progressDelegate) {
        _progressDelegate = progressDelegate;
    }

    /**
     * Shows the indicator, starts the task on the background thread and then starts the
     * indicator, which returns when a modal one closes. The indicator is told when the task ends
     * or fails, unless it was cancelled.
     *
     * @param feature - what the indicator shows.
     * @param adapter - the task.
     */
    public void execute(ConcurrentFeature feature, final ConcurrentAdapter adapter) {
        _cancelled = false;
        // The indicator is prepared before submitting, so a task that ends at once still finds it
        // ready.
        _progressDelegate.display(this, feature, adapter);

        _future = _executor.submit(new Runnable() {
            public void run() {
                try {
                    adapter.execute();

                    if (!_cancelled)
                        _progressDelegate.done();
                } catch (Throwable ex) {
                    if (!_cancelled)
                        _progressDelegate.onException(ex);
                }
            }
        });

        // The indicator is started after submitting because a modal one blocks here until it
        // closes, and by then the task must already be running.
        _progressDelegate.start();
    }

    /**
     * Stops the task, interrupting its thread.
     */
    public void cancel() {
        // A task that ignores interruption may run on, but the flag keeps its end from being
        // reported.
        _cancelled = true;

        if (_future != null)
            _future.cancel(true);
    }

    /**
     * Ends the background thread.
     *
     * @param now - when true, a running task is interrupted; else it may finish.
     */
    public void shutdown(boolean now) {
        if (now)
            _executor.shutdownNow();
        else
            _executor.shutdown();
    }
}
