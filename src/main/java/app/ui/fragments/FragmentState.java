package app.ui.fragments;

/**
 * Stands in for androidx.fragment.app.FragmentState (package-private in the served library): the
 * saved state FragmentStore keeps per fragment.
 */
public final class FragmentState {
}
