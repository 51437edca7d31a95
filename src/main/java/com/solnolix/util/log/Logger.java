/*
 * Prints a log line to standard error as "[level] class: message", leaving out the class part for
 * a null source, then the exception's stack trace, which also goes to standard error.
 */
package com.solnolix.util.log;

/**
 * Writes log entries to standard error.
 */
public final class Logger {
    private Logger() {
    }

    /**
     * @param level   - the level.
     * @param source  - the object that logs, or null.
     * @param message - the message.
     * @param ex      - the exception, or null.
     */
    public static void log(int level, Object source, String message, Throwable ex) {
        System.err.println("[" + level + "] "
                + (source != null ? source.getClass().getName() + ": " : "") + message);

        if (ex != null)
            ex.printStackTrace();
    }
}
