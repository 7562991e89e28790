package app.ui.fragments;

/**
 * Stands in for the state of androidx.fragment.app.Fragment that FragmentStore reads and writes
 * (those fields are package-private in the served class, so this package cannot reach them).
 */
public class Fragment {
    /**
     * mWho keys the retained-fragment map, so two fragments must not share it.
     */
    public String mWho;
    public boolean mAdded;
    public FragmentManager mChildFragmentManager;
    public boolean mRetainInstance;
    public boolean mRetainInstanceChangedWhileDetached;
}
