/*
 * Drives a heart rate analysis screen. It inflates and checks the layout, then caches the chart,
 * toolbar and list views. It runs a HeartLoadTask at setup and a HeartExportTask from the export
 * menu, both on one TaskRunner. buildRangeSummaries sorts readings into three bpm ranges and
 * produces labeled, colored counts for the CategoryAdapter, which is built over the public
 * summaries list. The layout also holds a Lottie animation that is paused and resumed with the
 * activity's lifecycle. setupToolbar must run before setupViews and setupListeners, which use the
 * views it caches.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.ui.BaseActivity;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import app.widget.ToolbarBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.binding.HeartAnalysisBinding;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import model.CategorySummary;
import model.HeartRecord;

import tasks.TaskRunner;

import analysis.ui.CategoryAdapter;
import analysis.ui.HeartExportTask;
import analysis.ui.HeartLoadTask;

import util.ViewUtils;

public class HeartAnalysisActivity
        extends BaseActivity
        implements OnChartValueSelectedListener {

    /**
     * Public and final, so code holding the activity can change its contents but cannot replace
     * the list.
     */
    public final ArrayList<HeartRecord> records = new ArrayList<>();
    /**
     * The CategoryAdapter is built over this exact list in setupListeners, so changes made to it
     * in place are what the list view shows.
     */
    public final ArrayList<CategorySummary> summaries = new ArrayList<>();
    public CategoryAdapter adapter;

    public Toolbar toolbar;

    public PieChart pieChart;

    /**
     * Shared by the load and export tasks; it is created in setupListeners, which must have run
     * before the export menu is used.
     */
    public TaskRunner loader;

    public RecyclerView recyclerView;

    // Counts the readings below 60, from 60 to 100 and above 100 and returns one summary per non-empty range.
    public static List buildRangeSummaries(HeartAnalysisActivity activity, List items) {
        // Raw types are used here: every element of items must be a HeartRecord or the cast throws
        // ClassCastException.
        ArrayList result = new ArrayList();
        int slow = 0;
        int normal = 0;
        int fast = 0;
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            HeartRecord record = (HeartRecord) iterator.next();
            // Below 60 is slow, 60 to 100 inclusive is normal, and anything above is fast: 59.9
            // counts as slow, 60 and 100 as normal, and 100.5 as fast. A NaN bpm fails both
            // comparisons and lands in fast.
            if (record.bpm < 60.0F) {
                slow++;
                continue;
            } else if (record.bpm <= 100.0F) {
                normal++;
                continue;
            } else {
                fast++;
                continue;
            }
        }
        // Empty ranges are skipped, so an empty input gives an empty list, and the order is always
        // slow, normal, fast.
        if (slow != 0) {
            result.add(
                    new CategorySummary(
                            activity.getString(R.string.string_heart_range_slow),
                            slow,
                            R.color.color_category_hypotension
                    )
            );
        }
        if (normal != 0) {
            result.add(
                    new CategorySummary(
                            activity.getString(R.string.string_heart_range_normal),
                            normal,
                            R.color.color_category_normal
                    )
            );
        }
        if (fast != 0) {
            result.add(
                    new CategorySummary(
                            activity.getString(R.string.string_heart_range_fast),
                            fast,
                            R.color.color_category_hypertension_stage_2
                    )
            );
        }
        return result;
    }

    // Inflates the layout and looks up every view the binding requires.
    @Override
    public final ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_heart_analysis, null, false);
        // id is reassigned before each lookup so that, after a break, it holds the missing view
        // and names it in the exception.
        int id = R.id.GLine1;
        bind:
        {
            // Guide lines and title views are only checked for presence; only the views passed to
            // HeartAnalysisBinding are kept.
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.GLine2;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.cl_top_data;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.mLottieAnimationView;
            LottieAnimationView animation = (LottieAnimationView) ViewUtils.findChildViewById(root, id);
            if (animation == null) break bind;
            id = R.id.mPieChart;
            PieChart chart = (PieChart) ViewUtils.findChildViewById(root, id);
            if (chart == null) break bind;
            id = R.id.mProgressBar;
            ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(root, id);
            if (progressBar == null) break bind;
            id = R.id.mRecyclerView;
            RecyclerView recycler = (RecyclerView) ViewUtils.findChildViewById(root, id);
            if (recycler == null) break bind;
            id = R.id.mTvAverageNum;
            AppCompatTextView averageNum = (AppCompatTextView) ViewUtils.findChildViewById(root, id);
            if (averageNum == null) break bind;
            id = R.id.mTvAverageTitle;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.mTvMaxNum;
            AppCompatTextView maxNum = (AppCompatTextView) ViewUtils.findChildViewById(root, id);
            if (maxNum == null) break bind;
            id = R.id.mTvMaxTitle;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.mTvMinNum;
            AppCompatTextView minNum = (AppCompatTextView) ViewUtils.findChildViewById(root, id);
            if (minNum == null) break bind;
            id = R.id.mTvMinTitle;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            id = R.id.mViewNoData;
            LinearLayout noData = (LinearLayout) ViewUtils.findChildViewById(root, id);
            if (noData == null) break bind;
            id = R.id.mViewToolbar;
            View toolbarView = ViewUtils.findChildViewById(root, id);
            if (toolbarView == null) break bind;
            Toolbar toolbarWidget = (Toolbar) toolbarView;
            // The same Toolbar fills both toolbar slots; setupToolbar reads it back through the
            // toolbar field.
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarWidget, toolbarWidget, 2);
            id = R.id.nsv_tracker;
            if (ViewUtils.findChildViewById(root, id) == null) break bind;
            // The root is cast to ConstraintLayout, so the layout's root must be one.
            return new HeartAnalysisBinding((ConstraintLayout) root, animation, chart, progressBar, recycler,
                    averageNum, maxNum, minNum, noData, toolbarBinding);
        }
        // Reached only when a view is missing; the message carries that view's full resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void setupToolbar() {
        // Needs the binding from createBinding to be stored already; the casts assume a
        // HeartAnalysisBinding.
        ViewBinding current = binding;
        this.pieChart = ((HeartAnalysisBinding) current).mPieChart;
        this.toolbar = (Toolbar) ((HeartAnalysisBinding) current).mViewToolbar.toolbar;
        this.recyclerView = ((HeartAnalysisBinding) current).mRecyclerView;
    }

    @Override
    public final void setupViews() {
        ViewUtils.setupActionBar(this.toolbar, this);
        toolbar.setTitle(
                String.format(
                        Locale.getDefault(),
                        "%s %s",
                        getString(R.string.string_home_heart),
                        getString(R.string.strings_analysis).toLowerCase(Locale.ROOT)
                )
        );
    }

    @Override
    public final void setupListeners() {
        // The runner is started before the first task is queued on it.
        this.loader = new TaskRunner(this);
        this.loader.start();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        this.adapter = new CategoryAdapter(this, summaries);
        recyclerView.setAdapter(adapter);

        // Queued after the adapter is attached, so the load task finds the adapter and the
        // summaries list in place.
        loader.execute(new HeartLoadTask(this));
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

        if (id == android.R.id.home) {
            onBackPressed();
        }

        // Shows the progress bar first, then queues the export; hiding the bar again is left to
        // code outside this method.
        if (id == R.id.menu_export_file) {
            ((HeartAnalysisBinding) binding).mProgressBar.setVisibility(View.VISIBLE);
            loader.execute(new HeartExportTask(this));
        }

        // Every item returns true, so unhandled ids are not passed on to the superclass.
        return true;
    }

    /**
     * The animation is paused before the superclass handles the pause, and onResume resumes it
     * before the superclass call, so it does not keep playing while the activity is paused.
     */
    @Override
    public final void onPause() {
        ((HeartAnalysisBinding) binding).mLottieAnimationView.pauseAnimation();
        super.onPause();
    }

    @Override
    public final void onResume() {
        ((HeartAnalysisBinding) binding).mLottieAnimationView.resumeAnimation();
        super.onResume();
    }

    @Override
    public final void onNothingSelected() {

    }

    /**
     * A non-static inner class, so creating one needs an enclosing HeartAnalysisActivity instance.
     */
    public final class HeartValueFormatter extends ValueFormatter {
        public DecimalFormat formatter;

        public HeartValueFormatter() {
            super();
            // Formats whole numbers grouped in thousands with the default locale's separator, so
            // 2500.4 formats as 2,500.
            this.formatter = new DecimalFormat("###,###,##0");
        }

        @Override
        public final String getFormattedValue(float value) {
            // Appends a space and a percent sign, so 37.0 becomes "37 %".
            return formatter.format(value) + " %";
        }

        @Override
        public final String getPieLabel(float value, PieEntry pieEntry) {
            // Slice labels show the number alone, with no percent sign.
            return formatter.format(value);
        }
    }
}
