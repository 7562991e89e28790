package app.ui.fragments;

/**
 * Stands in for androidx.fragment.app.FragmentStateManager (package-private in the served
 * library): the fragment whose state it manages.
 */
public class FragmentStateManager {
    /**
     * Public and not assigned here; whoever creates the manager sets it.
     */
    public Fragment mFragment;
}
