/*
 * Holds the notes screen's views as final references set by the constructor. These are a list, an
 * add layout, an empty-state binding and a toolbar binding, all under a ConstraintLayout root.
 */
package layouts;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.fragments.FragmentStore;
import app.widget.ToolbarBinding;

/**
 * View Binding of activity_notes (bound by NotesActivity.createBinding); emptyBinding is the
 * view_no_data include.
 */
public final class ActivityNotesBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * The add control is a ConstraintLayout, not a button view.
     */
    public final ConstraintLayout addLayout;
    /**
     * The empty-state field is typed FragmentStore and stored as it is given.
     */
    public final FragmentStore emptyBinding;
    public final ToolbarBinding toolbarBinding;

    public ActivityNotesBinding(ConstraintLayout rootLayout, RecyclerView recyclerView, ConstraintLayout addLayout,
                                FragmentStore emptyBinding, ToolbarBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.addLayout = addLayout;
        this.emptyBinding = emptyBinding;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public View getRoot() {
        // The root returned here is the ConstraintLayout passed to the constructor.
        return rootLayout;
    }
}
