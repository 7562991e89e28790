package network;

import android.content.Context;

/**
 * Stands in for the owner of Lottie's network cache as DatabaseHelper's cache-file methods read it
 * (the served lottie builds its cache on a directory provider instead): the context whose cache
 * directory holds the files.
 */
public final class NetworkCacheHost {
    /**
     * Must be set before the cache-file methods run; they read it only for its cache directory.
     */
    public Context context;
}
