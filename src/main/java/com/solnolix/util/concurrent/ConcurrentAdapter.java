package com.solnolix.util.concurrent;

/**
 * The caller's task: its work, run on a background thread, and what follows it.
 */
public interface ConcurrentAdapter {
    /**
     * The work, run on a background thread.
     *
     * @throws Exception if the work fails.
     */
    void execute() throws Exception;

    /**
     * Called once the work has ended.
     */
    void done();

    /**
     * Called when the work has failed.
     *
     * @param ex - what the work threw.
     */
    void onException(Throwable ex);
}
