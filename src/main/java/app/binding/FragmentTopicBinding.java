/*
 * Wraps a single RecyclerView under a ConstraintLayout root. The constructor stores both, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * View Binding
 */
public final class FragmentTopicBinding implements ViewBinding {
    // root view
    public final ConstraintLayout rootLayout;
    /**
     * No adapter or layout manager is attached here.
     */
    public final RecyclerView itemList;


    public FragmentTopicBinding(ConstraintLayout rootLayout,
                                RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.itemList = itemList;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
