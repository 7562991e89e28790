package app.ui.fragments;

import java.util.HashMap;

/**
 * Stands in for androidx.fragment.app.FragmentManagerViewModel (package-private in the served
 * library): the retained fragments, by who.
 */
public final class FragmentManagerViewModel {
    private final HashMap<String, Fragment> retainedFragments = new HashMap<>();

    /**
     * The first fragment added under an mWho stays; later adds with the same key are ignored.
     */
    public void addRetainedFragment(Fragment fragment) {
        if (!retainedFragments.containsKey(fragment.mWho)) {
            retainedFragments.put(fragment.mWho, fragment);
        }
    }

    public void removeRetainedFragment(Fragment fragment) {
        retainedFragments.remove(fragment.mWho);
    }
}
