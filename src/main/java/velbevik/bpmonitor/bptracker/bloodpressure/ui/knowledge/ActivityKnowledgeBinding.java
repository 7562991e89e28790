/*
 * Holds the views of the knowledge screen: a constraint-layout root, the recycler view of its
 * items and a nested toolbar binding. getRoot returns that root for the activity to show.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.knowledge;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.widget.ToolbarBinding;

/**
 * View Binding of activity_knowledge (bound by KnowledgeActivity.createBinding).
 */
public final class ActivityKnowledgeBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * The toolbar's own binding, kept nested.
     */
    public final ToolbarBinding toolbarBinding;

    public ActivityKnowledgeBinding(ConstraintLayout rootLayout, RecyclerView recyclerView, ToolbarBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
