/*
 * Offers only debug logging and error-with-throwable logging, passing the message and format
 * arguments straight to Timber's static methods.
 */
package util.log;

import timber.log.Timber;

/**
 * A small logger handing on to Timber.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
