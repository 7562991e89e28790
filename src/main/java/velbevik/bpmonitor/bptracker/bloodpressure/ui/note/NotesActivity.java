/*
 * Shows the saved notes as a wrapping flex grid with a toolbar and an add control. createBinding
 * builds the view binding by hand. setupToolbar copies the toolbar, list and no-data view out of
 * that binding, and setupViews then installs the toolbar as the action bar, so setupToolbar has to
 * run first. setupListeners sets up a TaskRunner, a flexbox layout and an adapter over the shared
 * notes list, then queues a LoadNotesTask. loadData sends add clicks to a ClickDispatcher with
 * code 10, and back navigation reports RESULT_OK when resultOk is set.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.note;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.ui.BaseActivity;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import app.alarm.ClickDispatcher;
import app.dialog.AddNoteDialog;

import androidx.viewbinding.ViewBinding;

import tasks.TaskRunner;

import java.util.ArrayList;

import layouts.ActivityNotesBinding;

import app.notes.tasks.LoadNotesTask;

import model.NoteItem;

import util.ViewUtils;

import app.ui.fragments.FragmentStore;

import app.widget.ToolbarBinding;

public class NotesActivity extends BaseActivity implements AddNoteDialog.NoteListener {

    /**
     * When true, leaving the screen finishes with RESULT_OK and the launching intent instead of
     * the default back behaviour.
     */
    public boolean resultOk;
    /**
     * This list is handed to the adapter by reference, so clearing or filling it changes what the
     * grid shows; final keeps that shared reference fixed.
     */
    public final ArrayList<NoteItem> notes = new ArrayList<>();
    public NoteAdapter adapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public ConstraintLayout addLayout;
    /**
     * Started in setupListeners before any task is queued on it.
     */
    public TaskRunner dataLoader;

    // Binds the layout by hand and reports the first required view that is missing
    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent, so the layout's root view becomes the binding's root.
        View view = getLayoutInflater().inflate(R.layout.activity_notes, null, false);
        // id always names the view being looked up, so if the chain falls through, the exception
        // reports the first missing view; for example, if mRecyclerView is absent, id is still
        // mRecyclerView. ac_iv_add and ac_tv_add are only checked for presence and are not kept in
        // the binding.
        int id = R.id.ac_iv_add;
        if (ViewUtils.findChildViewById(view, R.id.ac_iv_add) != null) {
            id = R.id.ac_tv_add;
            if (ViewUtils.findChildViewById(view, R.id.ac_tv_add) != null) {
                id = R.id.mRecyclerView;
                RecyclerView list = (RecyclerView) ViewUtils.findChildViewById(view, R.id.mRecyclerView);
                if (list != null) {
                    id = R.id.mTvAdd;
                    ConstraintLayout addView = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.mTvAdd);
                    if (addView != null) {
                        id = R.id.mViewNoData;
                        View noDataView = ViewUtils.findChildViewById(view, R.id.mViewNoData);
                        if (noDataView != null) {
                            FragmentStore noDataBinding = FragmentStore.bind(noDataView);
                            id = R.id.mViewToolbar;
                            View toolbarView = ViewUtils.findChildViewById(view, R.id.mViewToolbar);
                            if (toolbarView != null) {
                                Toolbar toolbarWidget = (Toolbar) toolbarView;
                                // The same toolbar widget is passed as both view arguments of the
                                // toolbar binding.
                                ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarWidget, toolbarWidget, 2);
                                return new ActivityNotesBinding((ConstraintLayout) view, list, addView, noDataBinding,
                                        toolbarBinding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void setupViews() {
        // Depends on the toolbar field that setupToolbar assigns; it would be null if this ran
        // first.
        ViewUtils.setupActionBar(toolbar, this);
        toolbar.setTitle(getString(R.string.string_note));
    }

    @Override
    public final void setupToolbar() {
        // The casts hold only for a binding made by createBinding. The addLayout field receives
        // the no-data view's root, not the binding's add layout that loadData wires.
        toolbar = (Toolbar) ((ActivityNotesBinding) binding).toolbarBinding.toolbar;
        recyclerView = ((ActivityNotesBinding) binding).recyclerView;
        addLayout = (ConstraintLayout) ((ActivityNotesBinding) binding).emptyBinding.getRoot();
    }


    @Override
    public final void setupListeners() {
        dataLoader = new TaskRunner(this);
        dataLoader.start();
        // Emptied before the adapter and the load task use it, so a repeated setup does not keep
        // stale notes.
        notes.clear();
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        // Items wrap onto new rows, laid out left to right from the top-left corner.
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.FLEX_START);
        recyclerView.setLayoutManager(manager);
        // Tells the RecyclerView that changes to its content do not change its own size.
        recyclerView.setHasFixedSize(true);
        adapter = new NoteAdapter(this, notes, new NotesActivityListener(this));
        recyclerView.setAdapter(adapter);
        // Queued only after the adapter is attached, so loaded notes have a view to appear in.
        dataLoader.execute(new LoadNotesTask(this));
    }


    @Override
    public final void onPermissionGranted() {

    }

    /**
     * Wires only the binding's add layout; the no-data view held in the addLayout field gets no
     * listener here.
     */
    @Override
    public final void loadData() {
        ((ActivityNotesBinding) binding).addLayout.setOnClickListener(new ClickDispatcher(this, 10));
    }

    @Override
    public final void onBackPressed() {
        if (resultOk) {
            setResult(RESULT_OK, getIntent());
            finish();
        } else super.onBackPressed();

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button goes through onBackPressed, so up and back give the same result; every
        // item is reported as handled because the method returns true.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }


}
