/*
 * Builds and holds the views of a history screen. inflate loads the layout and looks up the list,
 * the no-data view and the toolbar, in that order. It wraps the last two in their own bindings and
 * returns a binding rooted at the layout's top view. The first lookup that comes back null stops
 * the search and throws, naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.ui.fragments.FragmentStore;
import util.ViewUtils;
import app.widget.ToolbarBinding;
import velbevik.bpmonitor.bptracker.bloodpressure.R;

/**
 * View Binding
 */
public final class ActivityBpHistoryBinding implements ViewBinding {
    // root view
    public final ConstraintLayout rootLayout;
    public final RecyclerView historyList;
    public final FragmentStore noDataBinding;
    public final ToolbarBinding toolbarBinding;


    public ActivityBpHistoryBinding(ConstraintLayout rootLayout,
                                    RecyclerView historyList,
                                    FragmentStore noDataBinding,
                                    ToolbarBinding toolbarBinding) {
        this.rootLayout = rootLayout;
        this.historyList = historyList;
        this.noDataBinding = noDataBinding;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static ActivityBpHistoryBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the bare inflated tree comes back, and the
        // caller must attach getRoot() itself. The later cast requires the layout's top element to
        // be a ConstraintLayout.
        View rootView = inflater.inflate(R.layout.activity_bp_history, null, false);
        int id;
        // id is set before each lookup so that, when a break leaves this labeled block, it still
        // names the view that was not found. Only a fully successful pass returns from inside the
        // block.
        missingId:
        {
            id = R.id.mRecyclerView;
            RecyclerView historyList = ViewUtils.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.mViewNoData;
            View noDataView = ViewUtils.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }
            FragmentStore noDataBinding = FragmentStore.bind(noDataView);

            id = R.id.mViewToolbar;
            View toolbarView = ViewUtils.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);

            return new ActivityBpHistoryBinding((ConstraintLayout) rootView, historyList,
                    noDataBinding, toolbarBinding);
        }
        // getResourceName gives the full "package:type/entry" form. For example, a missing toolbar
        // yields a message ending in "id/mViewToolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
