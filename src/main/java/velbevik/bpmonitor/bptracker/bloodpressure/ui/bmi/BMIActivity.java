/*
 * Shows a BMI screen with height and weight fields, a fixed table of six BMI category rows, and a
 * delete action for an existing record. The record arrives as the "bmi" intent extra and may be
 * absent, which leaves the fields empty and hides the delete item. createBinding builds the view
 * binding, setupToolbar copies its views into the public fields, and setupListeners and setupViews
 * then use those fields, so setupToolbar has to run before both. Deleting goes through a
 * confirmation dialog, then a TaskRunner job that removes the record from the database and
 * finishes with RESULT_OK.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.callbacks.BmiListAdapter;
import adapter.DefaultDialogListener;

import app.ui.BaseActivity;

import app.widget.ToolbarBinding;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import databinding.ActivityBmiBinding;

import app.data.DatabaseHelper;
import app.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.alarm.ClickDispatcher;

import tasks.TaskRunner;

import model.BmiItem;
import model.BmiRecord;
import model.DeleteDialogData;

import util.ViewUtils;

/**
 * The view fields stay null until setupToolbar assigns them from the binding, and presenter stays
 * null until setupListeners runs; the delete flow and onDestroy depend on presenter.
 */
public class BMIActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public AppCompatTextView heightTitle, weightTitle;
    public AppCompatEditText heightValue, weightValue;
    /**
     * Null when the screen was opened without a "bmi" extra; this controls whether the fields are
     * prefilled and whether delete is offered.
     */
    public BmiRecord record;
    public TaskRunner presenter;
    public Toolbar toolbar;

    @Override
    public final void setupListeners() {

        // The runner is created and started here, so the delete task in onOptionsItemSelected
        // needs this method to have run first.
        this.presenter = new TaskRunner(this);
        this.presenter.start();
        this.weightTitle.setText(String.format(Locale.getDefault(), "%s (%s)", getString(R.string.string_bmi_weight_title),
                "Kg"));
        this.heightTitle.setText(String.format(Locale.getDefault(), "%s (%s)", getString(R.string.string_bmi_height_title),
                "Cm"));
        // With no record, the height and weight inputs keep whatever the layout gives them.
        if (record != null) {
            this.heightValue.setText(String.valueOf(record.height));
            this.weightValue.setText(String.valueOf(record.weight));
        }
        // These rows only display fixed range labels and colour backgrounds. Nothing here computes
        // or classifies a BMI value, so the ranges must be kept in step with any code that does.
        List<BmiItem> data = new ArrayList<>();
        data.add(new BmiItem(R.drawable.bg_category_hypotension, getString(R.string.string_bmi_under), "<= 19.9"));
        data.add(new BmiItem(R.drawable.bg_category_normal, getString(R.string.string_bmi_normal), "20.0 - 24.9"));
        data.add(new BmiItem(R.drawable.bg_category_elevated, getString(R.string.string_bmi_over), "25.0 - 29.9"));
        data.add(new BmiItem(R.drawable.bg_category_hypertension1, getString(R.string.string_bmi_obe_class_1), "30.0 - 34.9"));
        data.add(new BmiItem(R.drawable.bg_category_hypertension2, getString(R.string.string_bmi_obe_class_2), "35.0 - 39.9"));
        data.add(new BmiItem(R.drawable.bg_category_hypertensive, getString(R.string.string_bmi_obe_class_3), ">= 40.0"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The list sits inside a NestedScrollView and has a fixed six rows, so it does not scroll
        // on its own and its size never changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        BmiListAdapter adapter = new BmiListAdapter(this, data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void setupToolbar() {
        // Each cast assumes createBinding returned an ActivityBmiBinding, and it does on every
        // path that does not throw.
        toolbar = (Toolbar) ((ActivityBmiBinding) binding).mViewToolbar.toolbar;
        weightTitle = ((ActivityBmiBinding) binding).mTvWeightTitle;
        heightTitle = ((ActivityBmiBinding) binding).mTvHeightTitle;
        weightValue = ((ActivityBmiBinding) binding).mTvWeightValue;
        heightValue = ((ActivityBmiBinding) binding).mTvHeightValue;
        recyclerView = ((ActivityBmiBinding) binding).mRecyclerView;
    }

    @Override
    public final void setupViews() {
        ViewUtils.setupActionBar(toolbar, this);
        // The title joins the literal "BMI" and the localized calculator string with a space.
        toolbar.setTitle(String.format(Locale.getDefault(), "%s %s", "BMI", getString(R.string.string_bmi_calculator)));
    }

    @Override
    public final void loadData() {
        ((ActivityBmiBinding) binding).mTvCalculator.setOnClickListener(new ClickDispatcher(this, 4));
    }

    /**
     * The isFinishing check and the catch keep a dialog from being shown on a closing activity. A
     * failure is only logged, and the empty-string concatenation turns a null message into "null".
     */
    public final void showDialog(DeleteDialogData d) {
        Dialog dialog = new ConfirmDialog(this, d, DefaultDialogListener.INSTANCE);
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                logger.log("" + e.getMessage());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate, so record is already set when the base class
        // runs any setup during creation.
        record = (BmiRecord) getIntent().getParcelableExtra("bmi");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // presenter is null if the activity is destroyed before setupListeners runs. Clearing
        // active tells the runner the activity is going away.
        if (presenter != null) {
            presenter.active = false;
        }
        super.onDestroy();
    }

    // Inflates the layout and binds every required view, failing on the first missing one
    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_bmi, null, false);
        // id always holds the view currently being looked up. For example, if the lookup for
        // mTvIndex returns null, id is R.id.mTvIndex and the exception at the end names that
        // resource.
        int id = R.id.mRecyclerView;
        RecyclerView mRecyclerView = (RecyclerView) ViewUtils.findChildViewById(root, R.id.mRecyclerView);
        if (mRecyclerView != null) {
            id = R.id.mTvCalculator;
            AppCompatTextView mTvCalculator = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.mTvCalculator);
            if (mTvCalculator != null) {
                id = R.id.mTvCategories;
                // mTvCategories, mTvIndex and mViewContent are only checked for presence and are
                // not passed to the binding.
                if ((TextView) ViewUtils.findChildViewById(root, R.id.mTvCategories) != null) {
                    id = R.id.mTvHeightTitle;
                    AppCompatTextView mTvHeightTitle = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.mTvHeightTitle);
                    if (mTvHeightTitle != null) {
                        id = R.id.mTvHeightValue;
                        AppCompatEditText mTvHeightValue = (AppCompatEditText) ViewUtils.findChildViewById(root, R.id.mTvHeightValue);
                        if (mTvHeightValue != null) {
                            id = R.id.mTvIndex;
                            if ((TextView) ViewUtils.findChildViewById(root, R.id.mTvIndex) != null) {
                                id = R.id.mTvWeightTitle;
                                AppCompatTextView mTvWeightTitle = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.mTvWeightTitle);
                                if (mTvWeightTitle != null) {
                                    id = R.id.mTvWeightValue;
                                    AppCompatEditText mTvWeightValue = (AppCompatEditText) ViewUtils.findChildViewById(root, R.id.mTvWeightValue);
                                    if (mTvWeightValue != null) {
                                        id = R.id.mViewContent;
                                        if ((NestedScrollView) ViewUtils.findChildViewById(root, R.id.mViewContent) != null) {
                                            id = R.id.mViewToolbar;
                                            View toolbarView = ViewUtils.findChildViewById(root, R.id.mViewToolbar);
                                            if (toolbarView != null) {
                                                Toolbar toolbarRoot = (Toolbar) toolbarView;
                                                // The toolbar view serves as both the root and the
                                                // toolbar of the nested binding.
                                                ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarRoot, toolbarRoot, 2);
                                                return new ActivityBmiBinding((ConstraintLayout) root, mRecyclerView,
                                                        mTvCalculator, mTvHeightTitle, mTvHeightValue, mTvWeightTitle,
                                                        mTvWeightValue, toolbarBinding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. Throwing here stops the activity
        // from starting with a partial binding.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPermissionGranted() {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The delete item is inflated every time, and onPrepareOptionsMenu decides whether it is
        // shown.
        getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home and delete are checked one after the other without else. Their ids differ, so at
        // most one branch runs, and the method returns true for every item, including unknown
        // ones.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == R.id.menu_delete) {
            DeleteDialogData d = new DeleteDialogData();
            d.title = getString(R.string.string_bp_delete);
            d.message = getString(R.string.string_note_delete_message);
            d.confirmText = getString(R.string.string_bp_delete);
            // Nothing happens until the user confirms. The database delete then runs in
            // doInBackground, and run follows it to report RESULT_OK with the original intent and
            // close the screen, so the caller learns the record is gone.
            Dialog dialog = new ConfirmDialog(this, d, () -> presenter.execute(new TaskRunner.BackgroundTask() {
                @Override
                public void doInBackground() {
                    DatabaseHelper.getInstance(BMIActivity.this).deleteBmi(record);
                }

                @Override
                public void run() {
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }));
            // Uses the same finishing guard and logging as showDialog, but with a listener that
            // performs the delete.
            if (!isFinishing()) {
                try {
                    dialog.show();
                } catch (Exception e) {
                    logger.log("" + e.getMessage());
                }
            }
        }
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_delete);
        if (item != null) {
            // Hiding the item when record is null means the delete task is only reachable with a
            // record to pass to deleteBmi.
            item.setVisible(record != null);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
