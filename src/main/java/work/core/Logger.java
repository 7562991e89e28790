package work.core;

import android.util.Log;

/**
 * An internal logger that rejects messages beneath a minimum level.
 */
public abstract class Logger {
    // Lazily created singleton instance
    public static Logger sLogger;
    private static final String PREFIX = "WM-";

    /**
     * 23 - 3 leaves 20 characters for the caller's part of the tag.
     */
    private static final int MAX_PREFIXED_TAG_LENGTH = 23 - PREFIX.length(); // The limit is 23

    /**
     * Gets the singleton instance of this class.  By default this returns a {@link Logger}
     * that that filters out everything before {@link android.util.Log#DEBUG}.
     *
     * @return The singleton instance of this class.
     */
    public static synchronized Logger getLogger() {
        // Synchronized so concurrent first calls create only one instance. Assigning sLogger
        // directly changes what later calls return.
        if (sLogger == null) {
            // DEBUG threshold, so only VERBOSE is rejected by default.
            sLogger = new ThresholdLogger(Log.DEBUG);
        }
        return sLogger;
    }


    /**
     * Creates a tag for usage with Logger.  By default, the tag will be prefixed with 'WM-' to
     * make searching logs easy.  Tags have a limit of 23 characters, accounting for the prefix,
     * so the final tag may be truncated if needed.
     *
     * @param tag The desired value for the tag
     * @return A tag that may or may not have been truncated
     */
    public static  String createTag(String tag) {
        // Maximum size of a tag is 23.  So trim it if it's too big
        String prefixedTag =
                PREFIX
                        + ((tag.length() >= MAX_PREFIXED_TAG_LENGTH)
                        ? tag.substring(0, MAX_PREFIXED_TAG_LENGTH)
                        : tag);
        // A 25-character tag keeps its first 20 characters, giving "WM-" plus 20 = 23. A shorter
        // tag is kept whole. A null tag throws.
        return prefixedTag;
    }

    /** Log a debug message. */
    public abstract void debug( Throwable... t);

    /** Log an info message. */
    public abstract void info( Throwable... t);

    /** Log a warning message. */
    public abstract void warning( Throwable... t);

    /** Log an error message. */
    public abstract void error( Throwable... t);



    /** A {@link Logger} that fast-rejects any {@code level} beneath the provided minimum level. */
    public static final class ThresholdLogger extends Logger {

        /**
         * Compared against the android.util.Log level constants; a call whose level is below this
         * is dropped.
         */
        public int minimumLoggingLevel;

        public ThresholdLogger(int minimumLoggingLevel) {
            this.minimumLoggingLevel = minimumLoggingLevel;
        }

        @Override
        public final void debug( Throwable... t) {
            // Only the first throwable is read. The length check keeps an empty call from indexing
            // t[0].
            if (minimumLoggingLevel <= Log.DEBUG && t.length >= 1) {
                Throwable throwable = t[0];
            }
        }

        @Override
        public final void info( Throwable... t) {
            if (minimumLoggingLevel <= Log.INFO && t.length >= 1) {
                Throwable throwable = t[0];
            }
        }

        @Override
        public final void warning( Throwable... t) {
            if (minimumLoggingLevel <= Log.WARN && t.length >= 1) {
                Throwable throwable = t[0];
            }
        }

        @Override
        public final void error( Throwable... t) {
            if (minimumLoggingLevel <= Log.ERROR && t.length >= 1) {
                Throwable throwable = t[0];
            }
        }
    }
}
