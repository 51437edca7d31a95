/*
 * Holds, unchanged after construction, the message a progress indicator shows for a task and
 * whether the user may cancel it.
 */
package com.solnolix.util.concurrent;

/**
 * What the progress indicator shows for a task: its message, and whether it may be cancelled.
 */
public class ConcurrentFeature {
    private final String _message;
    /**
     * The executor never reads this, so it is left to the indicator whether to offer cancelling.
     */
    private final boolean _enableCancel;

    /**
     * @param message      - the message shown while the task runs.
     * @param enableCancel - whether the user may cancel the task.
     */
    public ConcurrentFeature(String message, boolean enableCancel) {
        _message = message;
        _enableCancel = enableCancel;
    }

    /**
     * @return the message.
     */
    public String getMessage() {
        return _message;
    }

    /**
     * @return whether the user may cancel the task.
     */
    public boolean isEnableCancel() {
        return _enableCancel;
    }
}
