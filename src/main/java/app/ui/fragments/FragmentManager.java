package app.ui.fragments;

import android.util.Log;

/**
 * Stands in for the parts of androidx.fragment.app.FragmentManager that FragmentStore uses (they
 * are package-private in the served class): the child store and the logging check.
 */
public class FragmentManager {
    public FragmentStore mFragmentStore;

    /**
     * True only if the platform log level for the FragmentManager tag is enabled at level.
     */
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
