package logging;

import android.util.Log;

/**
 * Writes debug lines to logcat under one fixed tag.
 */
public final class TaggedLogger {
    /**
     * Every line goes out at debug level under this one tag.
     */
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public final void log(String message) {
        Log.d(tag, message);
    }
}
