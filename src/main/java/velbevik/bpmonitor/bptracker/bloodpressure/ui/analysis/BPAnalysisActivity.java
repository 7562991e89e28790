/*
 * Drives a blood pressure analysis screen. It inflates and checks the layout, then caches the
 * chart, toolbar and list views from the binding. It also starts a TaskRunner that runs a
 * BPLoadTask at setup and a BPExportTask when the export menu item is picked. The public records
 * and summaries lists and the views are fields the tasks, which receive the activity, can reach,
 * and the CategoryAdapter is built over that same summaries list. buildCategorySummaries turns a
 * list of records into per-category counts, each with a label and a color. setupToolbar must run
 * before setupViews and setupListeners, since both read the views it caches.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.analysis;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;

import app.ui.BaseActivity;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import app.widget.ToolbarBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.binding.BPAnalysisBinding;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import model.BloodPressureRecord;
import model.CategorySummary;

import androidx.viewbinding.ViewBinding;

import tasks.TaskRunner;

import analysis.ui.BPExportTask;
import analysis.ui.BPLoadTask;
import analysis.ui.CategoryAdapter;

import util.ViewUtils;

public class BPAnalysisActivity
        extends BaseActivity
        implements OnChartValueSelectedListener {

    /**
     * Public and final, so code holding the activity can fill or clear it in place but never swap
     * the list itself.
     */
    public final ArrayList<BloodPressureRecord> records = new ArrayList<>();
    /**
     * Passed directly to the CategoryAdapter in setupListeners, so the adapter shows whatever is
     * placed in this same list; it stays empty until something fills it.
     */
    public final ArrayList<CategorySummary> summaries = new ArrayList<>();
    public CategoryAdapter adapter;

    public Toolbar toolbar;

    public PieChart pieChart;

    /**
     * Created and started in setupListeners; the load task and the export task both go through
     * this one runner, so the export menu relies on setupListeners having run.
     */
    public TaskRunner loader;

    public RecyclerView recyclerView;

    // Counts the readings per blood pressure category and returns one summary per non-empty category.
    public static List buildCategorySummaries(BPAnalysisActivity activity, List items) {
        // Raw types are used here: items must hold only BloodPressureRecord objects or the cast
        // below throws ClassCastException, and the result holds CategorySummary objects.
        ArrayList result = new ArrayList();
        int hypotension = 0;
        int normal = 0;
        int elevated = 0;
        int stage1 = 0;
        int stage2 = 0;
        int hypertensive = 0;
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            BloodPressureRecord record = (BloodPressureRecord) iterator.next();
            // Result codes run from -1 to 4; any other value matches no case, so that record is
            // counted nowhere and leaves no trace in the result. For example, results {0, 0, 2, 7}
            // give normal=2 and stage1=1, and the 7 is dropped.
            switch (record.result) {
                case -1: {
                    hypotension++;
                    // continue just moves on to the next record, the same as a break would here,
                    // since nothing follows the switch inside the loop.
                    continue;
                }
                case 0: {
                    normal++;
                    continue;
                }
                case 1: {
                    elevated++;
                    continue;
                }
                case 2: {
                    stage1++;
                    continue;
                }
                case 3: {
                    stage2++;
                    continue;
                }
                case 4: {
                    hypertensive++;
                    continue;
                }
            }
        }
        // Categories with zero readings are left out, so an empty input yields an empty list. The
        // categories present keep the fixed order hypotension, normal, elevated, stage 1, stage 2,
        // hypertensive, whatever the input order.
        if (hypotension != 0) {
            // The label is a localized string read through the passed activity, so a live context
            // is needed; the color is passed as a resource id, not a resolved color value.
            result.add(
                    new CategorySummary(
                            activity.getString(R.string.string_bp_category_hypotension),
                            hypotension,
                            R.color.color_category_hypotension
                    )
            );
        }
        if (normal != 0) {
            result.add(
                    new CategorySummary(
                            activity.getString(R.string.string_bp_category_normal),
                            normal,
                            R.color.color_category_normal
                    )
            );
        }
        if (elevated != 0) {
            result.add(
                    new CategorySummary(
                            activity.getString(R.string.string_bp_category_elevated),
                            elevated,
                            R.color.color_category_elevate
                    )
            );
        }
        if (stage1 != 0) {
            result.add(
                    new CategorySummary(
                            activity.getString(R.string.string_bp_category_hypertension_1),
                            stage1,
                            R.color.color_category_hypertension_stage_1
                    )
            );
        }
        if (stage2 != 0) {
            result.add(
                    new CategorySummary(
                            activity.getString(R.string.string_bp_category_hypertension_2),
                            stage2,
                            R.color.color_category_hypertension_stage_2
                    )
            );
        }
        if (hypertensive != 0) {
            result.add(
                    new CategorySummary(
                            activity.getString(R.string.string_bp_category_hypertensive),
                            hypertensive,
                            R.color.color_category_hypertensive
                    )
            );
        }
        return result;
    }

    // Inflates the layout and looks up every view the binding requires.
    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent, so the root gets no layout params from a container; it is cast
        // to ConstraintLayout when the binding is built.
        View root = getLayoutInflater().inflate(R.layout.activity_bp_analysis, null, false);
        // id is set before each lookup so that, after a jump out of the block, it names the view
        // that was not found.
        int id = R.id.clSum;
        bind:
        {
            // Any missing view breaks out of the labeled block to the throw below, so only a
            // complete layout reaches the return. Some views, like this one, are only checked for
            // presence and are not kept in the binding.
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.mPieChart;
            PieChart chart = (PieChart) ViewUtils.findChildViewById(root, id);
            if (chart == null) break bind;
            id = R.id.mProgressBar;
            ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(root, id);
            if (progressBar == null) break bind;
            id = R.id.mRecyclerView;
            RecyclerView recycler = (RecyclerView) ViewUtils.findChildViewById(root, id);
            if (recycler == null) break bind;
            id = R.id.mTvMaxValueDiastolic;
            AppCompatTextView maxDiastolic = (AppCompatTextView) ViewUtils.findChildViewById(root, id);
            if (maxDiastolic == null) break bind;
            id = R.id.mTvMaxValueSystolic;
            AppCompatTextView maxSystolic = (AppCompatTextView) ViewUtils.findChildViewById(root, id);
            if (maxSystolic == null) break bind;
            id = R.id.mTvMinValueDiastolic;
            AppCompatTextView minDiastolic = (AppCompatTextView) ViewUtils.findChildViewById(root, id);
            if (minDiastolic == null) break bind;
            id = R.id.mTvMinValueSystolic;
            AppCompatTextView minSystolic = (AppCompatTextView) ViewUtils.findChildViewById(root, id);
            if (minSystolic == null) break bind;
            id = R.id.mViewNoData;
            LinearLayout noData = (LinearLayout) ViewUtils.findChildViewById(root, id);
            if (noData == null) break bind;
            id = R.id.mViewToolbar;
            View toolbarView = ViewUtils.findChildViewById(root, id);
            if (toolbarView == null) break bind;
            Toolbar toolbarWidget = (Toolbar) toolbarView;
            // The same Toolbar is passed twice to the toolbar binding; setupToolbar later reads it
            // back through its toolbar field.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarWidget, toolbarWidget, 2);
            id = R.id.nsv_tracker;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.tvDiastolic;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.tvMaxDiastolic;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.tvMaxSystolic;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.tvMinDiastolic;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.tvMinSystolic;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.tvSystolic;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.viewLine;
            View line = ViewUtils.findChildViewById(root, id);
            if (line == null) break bind;
            return new BPAnalysisBinding((ConstraintLayout) root, chart, progressBar, recycler, maxDiastolic,
                    maxSystolic, minDiastolic, minSystolic, noData, toolbarBinding, line);
        }
        // Reached only when a view is missing; getResourceName turns the id into its
        // package:type/name form, so a missing chart reports the mPieChart entry.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupToolbar() {
        // Reads the binding produced by createBinding, so it must run after that binding has been
        // stored; the casts assume a BPAnalysisBinding.
        ViewBinding current = binding;
        this.pieChart = ((BPAnalysisBinding) current).mPieChart;
        this.toolbar = (Toolbar) ((BPAnalysisBinding) current).mViewToolbar.toolbar;
        this.recyclerView = ((BPAnalysisBinding) current).mRecyclerView;
    }

    @Override
    public final void setupViews() {
        // Uses the toolbar cached in setupToolbar, which would still be null if that method had
        // not run first.
        ViewUtils.setupActionBar(this.toolbar, this);
        // Joins the literal "BP" and the localized analysis string with one space.
        toolbar.setTitle(
                String.format(
                        Locale.getDefault(),
                        "%s %s",
                        "BP",
                        getString(R.string.strings_analysis)
                )
        );
    }

    @Override
    public final void setupListeners() {
        // The runner is started before any task is executed on it.
        this.loader = new TaskRunner(this);
        this.loader.start();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The size is fixed and nested scrolling is off, so the list moves with its enclosing
        // scroll view instead of scrolling on its own.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new CategoryAdapter(this, summaries);
        recyclerView.setAdapter(adapter);

        // Queued after the adapter is attached, so the load task finds the adapter and the
        // summaries list already set up.
        loader.execute(new BPLoadTask(this));
    }

    @Override
    public final void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void onPermissionGranted() {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_export, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home goes back. The two checks are separate ifs, but a single item id can match at most
        // one of them.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        // The progress bar is shown before the export task is queued; hiding it again is left to
        // code outside this method.
        if (id == R.id.menu_export_file) {
            ((BPAnalysisBinding) binding).mProgressBar.setVisibility(View.VISIBLE);
            loader.execute(new BPExportTask(this));
        }

        // Returns true for every item, including ids that neither check handles, so no item is
        // passed on to the superclass.
        return true;
    }

    @Override
    public final void onNothingSelected() {

    }

    /**
     * A static nested class, so it can be created without an activity instance.
     */
    public static final class BPValueFormatter extends ValueFormatter {
        /**
         * Groups digits in threes and keeps no fraction digits, using the default locale's
         * symbols; with DecimalFormat's half-even rounding, 1234.6 formats as 1,235.
         */
        public DecimalFormat formatter = new DecimalFormat("###,###,##0");

        @Override
        public final String getFormattedValue(float value) {
            // Adds a space and a percent sign, so 42.0 becomes "42 %".
            return formatter.format(value) + " %";
        }

        @Override
        public final String getPieLabel(float value, PieEntry pieEntry) {
            // Pie slice labels get the bare number, with no percent sign.
            return formatter.format(value);
        }
    }
}
