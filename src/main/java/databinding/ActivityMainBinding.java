/*
 * Holds the main screen's views as final references set by the constructor. These are the fragment
 * container, a divider line, and two nested bindings: one for the bottom tab menu and one for the
 * toolbar.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.widget.ToolbarBinding;

/**
 * View binding of activity_main; MainActivity.createBinding looks the views up.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A FragmentContainerView, the view in which fragment content is placed.
     */
    public final FragmentContainerView mFmContent;
    public final View mViewLine;
    /**
     * The tab menu is a nested binding rooted at a CardView, and its tab labels are reached
     * through it.
     */
    public final TabMenuBinding mViewMenu;
    public final ToolbarBinding mViewToolbar;

    public ActivityMainBinding(ConstraintLayout rootView, FragmentContainerView mFmContent, View mViewLine,
                               TabMenuBinding mViewMenu, ToolbarBinding mViewToolbar) {
        this.rootView = rootView;
        this.mFmContent = mFmContent;
        this.mViewLine = mViewLine;
        this.mViewMenu = mViewMenu;
        this.mViewToolbar = mViewToolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
