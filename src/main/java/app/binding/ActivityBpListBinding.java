/*
 * Holds one screen's root layout, record list and nested toolbar binding. The constructor stores
 * them as given, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.widget.ToolbarBinding;

/**
 * View Binding
 */
public final class ActivityBpListBinding implements ViewBinding {
    // root view
    public final ConstraintLayout rootLayout;
    public final RecyclerView recordList;
    /**
     * A binding object rather than a View; the toolbar's widgets are reached through it.
     */
    public final ToolbarBinding toolbarBinding;


    public ActivityBpListBinding(ConstraintLayout rootLayout,
                                 RecyclerView recordList,
                                 ToolbarBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.recordList = recordList;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
