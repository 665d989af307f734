/*
 * Wraps Timber behind static methods and a per-tag handle. tag, forTag and getLogger are
 * interchangeable: each returns a new Tagged holding the given tag. Among the untagged statics, d,
 * log and debug all go to Timber's debug level, info goes to info and warn to warn. Both error
 * overloads and e go to Timber's error level, with or without a throwable. Messages and format
 * arguments reach Timber unchanged.
 */
package support.log;

import timber.log.Timber;

/**
 * The app's small logger: static calls log untagged, tag/forTag/getLogger give a tagged one.
 * Everything hands on to Timber.
 */
public final class Logger {

    private Logger() {
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged forTag(String tag) {
        return new Tagged(tag);
    }

    public static Tagged getLogger(String tag) {
        return new Tagged(tag);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /** A logger bound to one tag. */
    public static final class Tagged {
        /**
         * Timber.tag sets a tag for the next log call only, so each method calls tag again before
         * logging instead of setting it once in the constructor.
         */
        private final String tag;

        /**
         * The constructor is package-private, so outside code gets a Tagged only through the three
         * static factories.
         */
        Tagged(String tag) {
            this.tag = tag;
        }

        public void d(String message, Object... args) {
            Timber.tag(tag).d(message, args);
        }

        public void debug(String message, Object... args) {
            Timber.tag(tag).d(message, args);
        }

        public void log(String message, Object... args) {
            Timber.tag(tag).d(message, args);
        }

        public void info(String message, Object... args) {
            Timber.tag(tag).i(message, args);
        }
    }
}
