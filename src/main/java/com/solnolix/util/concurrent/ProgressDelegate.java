package com.solnolix.util.concurrent;

/**
 * Shows the progress of a task that a {@link ConcurrentExecutor} runs.
 */
public interface ProgressDelegate {
    /**
     * Prepares the indicator for a task.
     *
     * @param executor - the executor that runs the task.
     * @param feature  - what to show.
     * @param adapter  - the task.
     */
    void display(ConcurrentExecutor executor, ConcurrentFeature feature, ConcurrentAdapter adapter);

    /**
     * Shows the indicator once the task has started.
     */
    void start();

    /**
     * The task has ended.
     */
    void done();

    /**
     * The task has failed.
     *
     * @param ex - what the task threw.
     */
    void onException(Throwable ex);
}
