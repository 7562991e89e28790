/*
 * Holds the views of an export screen: a list, an inner content layout, and two nested objects for
 * an empty state and a toolbar. The constructor only stores the references, and getRoot returns
 * the outer layout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.ui.fragments.FragmentStore;
import app.widget.ToolbarBinding;

/**
 * View Binding
 */
public final class ActivityBpExportBinding implements ViewBinding {
    // root view
    public final ConstraintLayout rootLayout;
    public final RecyclerView exportList;
    /**
     * A second ConstraintLayout, separate from rootLayout; getRoot never returns this one.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Not a View: held as a FragmentStore object, like toolbarBinding, so its inner views are
     * reached through it.
     */
    public final FragmentStore emptyStateBinding;
    public final ToolbarBinding toolbarBinding;


    public ActivityBpExportBinding(ConstraintLayout rootLayout,
                                   RecyclerView exportList,
                                   ConstraintLayout contentLayout,
                                   FragmentStore emptyStateBinding,
                                   ToolbarBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.exportList = exportList;
        this.contentLayout = contentLayout;
        this.emptyStateBinding = emptyStateBinding;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
