/*
 * Runs the blood pressure tracker screen. It inflates and checks the layout, then loads every
 * stored record on a background task and fills a bar chart of systolic values coloured by
 * category. It also shows a three-number summary and a list of the first three records. allRecords
 * is the shared data source: loadRecords refills it, and showSummary reads it using the mode held
 * in summaryType. recentRecords is the list object the adapter displays, so it is changed in
 * place. setupListeners starts the TaskRunner that loadRecords and the export menu item both need,
 * and it uses the views that setupToolbar caches from the binding.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bp;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.widget.RoundedBarChart;

import app.ui.bp.ShareExportTask;
import app.ui.bp.TrackerClickListener;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import app.ui.BaseActivity;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import androidx.core.content.ContextCompat;
import app.data.DatabaseHelper;
import app.binding.ActivityBPTrackerBinding;
import androidx.core.content.res.ResourcesCompat;
import com.github.mikephil.charting.formatter.ValueFormatter;
import app.widget.ToolbarBinding;
import marker.BalloonMarker;
import model.BloodPressureRecord;
import com.github.mikephil.charting.components.YAxis;
import tasks.TaskRunner;
import util.ViewUtils;
import androidx.viewbinding.ViewBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class BPTrackerActivity extends BaseActivity {
    /**
     * Summary mode 0, which showSummary treats as "latest record".
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Every loaded record, in the order the database returns it; it is cleared and refilled on
     * each loadRecords run and read by showSummary.
     */
    public final ArrayList<BloodPressureRecord> allRecords = new ArrayList<>();
    /**
     * Final, because this same list instance is handed to the adapter; loadRecords refills it and
     * calls notifyDataSetChanged instead of replacing it.
     */
    public final ArrayList<BloodPressureRecord> recentRecords = new ArrayList<>();
    public RoundedBarChart chart;
    /**
     * One BarEntry per record: x is the record's position in allRecords and y is its systolic
     * value.
     */
    public ArrayList<BarEntry> chartEntries = new ArrayList<>();

    public BPAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Stays null until setupListeners runs, which is why onDestroy checks it.
     */
    public TaskRunner presenter;
    /**
     * Selects a branch in showSummary: 0 latest, 1 max, 2 min, 3 average. Any other value leaves
     * all three numbers at 0 and the filter text unchanged.
     */
    public int summaryType = DEFAULT_MODE;
    public Toolbar toolbar;

    /**
     * Builds the binding by hand: it inflates the layout, confirms each required child exists and
     * wraps the root and the views later code uses.
     */
    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent; the root must be a ConstraintLayout, because the return
        // statement casts it to one.
        View rootView = getLayoutInflater().inflate(R.layout.activity_bp_tracker, null, false);
        // Every required child is looked up in layout order; the first missing one is reported by name
        int id;
        // Each step stores its id before searching, so when a lookup fails and breaks out, id
        // still holds the missing view's id for the error message.
        missingView:
        {
            // Views that are only checked for presence, such as these guidelines, are not kept in
            // the binding.
            id = R.id.GLine1;
            if ((Guideline) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.GLine2;
            if ((Guideline) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.ac_tv_diastolic_unit;
            if ((AppCompatTextView) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.ac_tv_pulse_unit;
            if ((AppCompatTextView) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.ac_tv_systolic_unit;
            if ((AppCompatTextView) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.cl_top_data;
            if ((ConstraintLayout) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.mBarChart;
            RoundedBarChart mBarChart = (RoundedBarChart) ViewUtils.findChildViewById(rootView, id);
            if (mBarChart == null) {
                break missingView;
            }
            id = R.id.mImgAdd;
            if ((AppCompatImageView) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.mImgAnalysis;
            if ((AppCompatImageView) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.mImgNext;
            AppCompatImageView mImgNext = (AppCompatImageView) ViewUtils.findChildViewById(rootView, id);
            if (mImgNext == null) {
                break missingView;
            }
            id = R.id.mImgPre;
            AppCompatImageView mImgPre = (AppCompatImageView) ViewUtils.findChildViewById(rootView, id);
            if (mImgPre == null) {
                break missingView;
            }
            id = R.id.mProgressBar;
            ProgressBar mProgressBar = (ProgressBar) ViewUtils.findChildViewById(rootView, id);
            if (mProgressBar == null) {
                break missingView;
            }
            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) ViewUtils.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingView;
            }
            id = R.id.mTVDiastolicNum;
            AppCompatTextView mTVDiastolicNum = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
            if (mTVDiastolicNum == null) {
                break missingView;
            }
            id = R.id.mTvAdd;
            if ((AppCompatTextView) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.mTvAnalysis;
            if ((AppCompatTextView) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.mTvDiastolicTitle;
            if ((AppCompatTextView) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.mTvFilter;
            AppCompatTextView mTvFilter = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
            if (mTvFilter == null) {
                break missingView;
            }
            id = R.id.mTvPulseNum;
            AppCompatTextView mTvPulseNum = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
            if (mTvPulseNum == null) {
                break missingView;
            }
            id = R.id.mTvPulseTitle;
            if ((AppCompatTextView) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.mTvSystolicNum;
            AppCompatTextView mTvSystolicNum = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
            if (mTvSystolicNum == null) {
                break missingView;
            }
            id = R.id.mTvSystolicTitle;
            if ((AppCompatTextView) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.mViewAddNewRecord;
            RelativeLayout mViewAddNewRecord = (RelativeLayout) ViewUtils.findChildViewById(rootView, id);
            if (mViewAddNewRecord == null) {
                break missingView;
            }
            id = R.id.mViewAllHistory;
            AppCompatTextView mViewAllHistory = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
            if (mViewAllHistory == null) {
                break missingView;
            }
            id = R.id.mViewAnalysis;
            RelativeLayout mViewAnalysis = (RelativeLayout) ViewUtils.findChildViewById(rootView, id);
            if (mViewAnalysis == null) {
                break missingView;
            }
            id = R.id.mViewNoData;
            LinearLayout mViewNoData = (LinearLayout) ViewUtils.findChildViewById(rootView, id);
            if (mViewNoData == null) {
                break missingView;
            }
            id = R.id.mViewToolbar;
            View mViewToolbar = ViewUtils.findChildViewById(rootView, id);
            if (mViewToolbar == null) {
                break missingView;
            }
            Toolbar toolbarView = (Toolbar) mViewToolbar;
            ToolbarBinding toolbarBinding = new ToolbarBinding(toolbarView, toolbarView, 2);
            id = R.id.nsv_tracker;
            if ((NestedScrollView) ViewUtils.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            // Reached only when every lookup above found its view.
            return new ActivityBPTrackerBinding((ConstraintLayout) rootView, mBarChart, mImgNext, mImgPre,
                    mProgressBar, mRecyclerView, mTVDiastolicNum, mTvFilter, mTvPulseNum, mTvSystolicNum,
                    mViewAddNewRecord, mViewAllHistory, mViewAnalysis, mViewNoData, toolbarBinding);
        }
        // Reached only through a break; getResourceName turns the stored id into its resource name
        // for the exception text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public BPTrackerActivity() {
    }

    @Override
    public final void setupViews() {
        // The toolbar is installed as the action bar before its title is set.
        ViewUtils.setupActionBar(toolbar, this);
        toolbar.setTitle(getString(velbevik.bpmonitor.bptracker.bloodpressure.R.string.string_home_blood_pressure));
    }

    @Override
    public final void setupToolbar() {
        // The views are cached from the binding here, so setupViews and setupListeners need this
        // step to have run first.
        toolbar = (Toolbar) ((ActivityBPTrackerBinding) binding).mViewToolbar.toolbar;
        recyclerView = ((ActivityBPTrackerBinding) binding).mRecyclerView;
        chart = ((ActivityBPTrackerBinding) binding).mBarChart;
    }

    @Override
    public final void setupListeners() {
        // A new TaskRunner is created on each call, and onDestroy later deactivates it.
        presenter = new TaskRunner(this);
        // The presenter is created and started here, before loadRecords uses it to run tasks.
        presenter.start();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        // The adapter is given recentRecords, not allRecords, so the list shows only what
        // loadRecords copies into it.
        adapter = new BPAdapter(this, recentRecords, true, new BPTrackerListener(this));
        recyclerView.setAdapter(adapter);
        // The first load runs after the adapter is attached, because the task's run step calls
        // adapter.notifyDataSetChanged.
        loadRecords();
    }

    @Override
    public final void onPermissionGranted() {

    }

    /**
     * Each click target gets its own action code, from 0 to 5, in the order listed.
     * TrackerClickListener tells them apart by that code.
     */
    @Override
    public final void loadData() {
        ((ActivityBPTrackerBinding) binding).mViewAllHistory.setOnClickListener(new TrackerClickListener(this, 0));
        ((ActivityBPTrackerBinding) binding).mViewAnalysis.setOnClickListener(new TrackerClickListener(this, 1));
        ((ActivityBPTrackerBinding) binding).mViewAddNewRecord.setOnClickListener(new TrackerClickListener(this, 2));
        ((ActivityBPTrackerBinding) binding).mTvFilter.setOnClickListener(new TrackerClickListener(this, 3));
        ((ActivityBPTrackerBinding) binding).mImgNext.setOnClickListener(new TrackerClickListener(this, 4));
        ((ActivityBPTrackerBinding) binding).mImgPre.setOnClickListener(new TrackerClickListener(this, 5));
    }

    /**
     * Shows the progress bar, reads every record in doInBackground, then rebuilds the chart,
     * summary and list in run. Each call starts from scratch, so it can be repeated after records
     * change.
     */
    public final void loadRecords() {
        ((ActivityBPTrackerBinding) binding).mProgressBar.setVisibility(View.VISIBLE);
        presenter.execute(new TaskRunner.BackgroundTask() {
            // Holds this task's own results; the database is read into it, and allRecords is only
            // touched later in run.
            public ArrayList<BloodPressureRecord> loadedRecords = new ArrayList<>();

            @Override
            public void doInBackground() {
                DatabaseHelper databaseHelper = DatabaseHelper.getInstance(BPTrackerActivity.this);
                loadedRecords.addAll(databaseHelper.getBloodPressureRecords());
            }

            @Override
            public void run() {
                // If the activity is finishing, nothing is updated, and that includes leaving the
                // progress bar visible.
                if (isFinishing()) {
                    return;
                }

                // Clearing before filling keeps repeated loads from duplicating records, bars or
                // list rows.
                allRecords.clear();
                allRecords.addAll(loadedRecords);
                recentRecords.clear();
                chartEntries.clear();

                ArrayList<String> mLabels = new ArrayList<>();
                ArrayList<Integer> mColors = new ArrayList<>();

                ArrayList<Integer> systolics = new ArrayList<>();
                ArrayList<Integer> diastolics = new ArrayList<>();

                for (BloodPressureRecord record : allRecords) {
                    // indexOf returns the position found for the record, so the bars get x values
                    // 0, 1, 2 and so on in list order.
                    BarEntry entry = new BarEntry(allRecords.indexOf(record), record.systolic);

                    chartEntries.add(entry);

                    systolics.add(record.systolic);
                    diastolics.add(record.diastolic);

                    // The record's result field picks the bar colour and marker text; the handled
                    // values run from -1 to 4.
                    int category = record.result;
                    int stringId;
                    // Bar colour and marker label per category; records of any other category get neither
                    switch (category) {
                        case -1:
                            mColors.add(Color.parseColor("#0081ff"));
                            stringId = velbevik.bpmonitor.bptracker.bloodpressure.R.string.string_bp_category_hypotension;
                            break;
                        case 0:
                            mColors.add(Color.parseColor("#5bc35f"));
                            stringId = velbevik.bpmonitor.bptracker.bloodpressure.R.string.string_bp_category_normal;
                            break;
                        case 1:
                            mColors.add(Color.parseColor("#e7e512"));
                            stringId = velbevik.bpmonitor.bptracker.bloodpressure.R.string.string_bp_category_elevated;
                            break;
                        case 2:
                            mColors.add(Color.parseColor("#ffb032"));
                            stringId = velbevik.bpmonitor.bptracker.bloodpressure.R.string.string_bp_category_hypertension_1;
                            break;
                        case 3:
                            mColors.add(Color.parseColor("#fe7a36"));
                            stringId = velbevik.bpmonitor.bptracker.bloodpressure.R.string.string_bp_category_hypertension_2;
                            break;
                        case 4:
                            mColors.add(Color.parseColor("#f64e28"));
                            stringId = velbevik.bpmonitor.bptracker.bloodpressure.R.string.string_bp_category_hypertensive;
                            break;
                        default:
                            continue;
                    }
                    mLabels.add(getString(stringId));
                }

                // Highest systolic value, or 0 when there are no records, which is what sets the
                // axis top.
                int maxValue;
                if (systolics.size() > 0) {
                    maxValue = Collections.max(systolics);
                } else {
                    maxValue = 0;
                }
                int minValue;
                if (diastolics.size() > 0) {
                    minValue = Collections.min(systolics);
                } else {
                    minValue = 0;
                }

                // Worked example for the axis range: a highest systolic of 142 gives 202, which
                // rounds to 20 tens, so the maximum is 200; 148 gives 208, then 21, then 210. A
                // lowest value of 78 gives a minimum of 73, while 3 becomes -2 and is clamped to
                // 0.
                final int HEADROOM = 60;
                minValue -= 5;
                minValue = Math.max(minValue, 0);

                chart.getAxisLeft().setDrawGridLines(false);
                chart.getAxisLeft().setLabelCount(7);
                chart.getAxisLeft().setDrawLabels(true);
                chart.getAxisLeft().setDrawGridLines(true);
                chart.getAxisLeft().setDrawAxisLine(false);
                chart.getAxisLeft().setTextColor(ContextCompat.getColor(BPTrackerActivity.this, R.color.color_manager_text25));
                // Clears any fixed minimum left from an earlier load before the new one is
                // applied.
                chart.getAxisLeft().resetAxisMinimum();
                chart.getAxisLeft().setAxisMinimum(minValue);
                // Highest systolic value plus headroom, rounded to the nearest ten
                chart.getAxisLeft().setAxisMaximum((int) (Math.round((HEADROOM + maxValue) / 10.0) * 10L));
                chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                chart.getAxisLeft().setGridColor(ContextCompat.getColor(BPTrackerActivity.this, R.color.color_gray));

                // The right axis is switched off; the bars use the left axis range set above.
                chart.getAxisRight().setEnabled(false);
                chart.getAxisRight().setDrawGridLines(false);
                chart.getAxisRight().setLabelCount(7);
                chart.getAxisRight().setDrawLabels(false);
                chart.getAxisRight().setDrawAxisLine(false);
                chart.getAxisRight().setAxisMinimum(20);
                chart.getAxisRight().setAxisMaximum(300f);

                chart.setScaleEnabled(false);
                chart.setDoubleTapToZoomEnabled(false);
                chart.setPinchZoom(false);
                chart.setDrawMarkers(true);
                chart.getDescription().setEnabled(false);
                chart.getLegend().setEnabled(false);

                // Drops any zoom or viewport offset left from a previous load before the new data
                // is set.
                chart.resetZoom();
                chart.fitScreen();

                chart.setHighlightPerTapEnabled(true);
                chart.setHighlightPerDragEnabled(true);

                // The marker gets the per-record category labels built in the loop above.
                BalloonMarker marker = new BalloonMarker(BPTrackerActivity.this, mLabels);
                chart.setMarker(marker);

                XAxis xAxis = chart.getXAxis();
                xAxis.setDrawGridLines(false);
                xAxis.setDrawLabels(false);
                xAxis.setDrawAxisLine(false);
                xAxis.setGranularityEnabled(false);
                xAxis.setAvoidFirstLastClipping(true);

                Typeface assistantExtraBold = ResourcesCompat.getFont(BPTrackerActivity.this, R.font.assistant_extra_bold);

                chart.setDrawValueAboveBar(true);

                // The label is empty because the legend is disabled below.
                BarDataSet barDataSet = new BarDataSet(chartEntries, "");
                BarData barData = new BarData(barDataSet);
                barData.notifyDataChanged();

                barDataSet.setValueTextColor(ContextCompat.getColor(BPTrackerActivity.this, R.color.color_text));
                barDataSet.setValueTypeface(assistantExtraBold);
                barDataSet.setValueTextSize(15f);
                barData.setBarWidth(0.5f);
                barData.setValueFormatter(new ThousandsFormatter());
                // Colours are given in record order, one per record that has a handled category.
                barDataSet.setColors(mColors);

                chart.setData(barData);
                // Setting the same minimum and maximum fixes the window at 5 x-units wide, so more
                // than five bars need horizontal scrolling.
                chart.setVisibleXRangeMaximum(5);
                chart.setVisibleXRangeMinimum(5);
                chart.invalidate();
                // No selection listener is attached, so tapping a bar only highlights it and shows
                // the marker.
                chart.setOnChartValueSelectedListener(null);

                ((ActivityBPTrackerBinding) binding).mProgressBar.setVisibility(View.GONE);

                // The summary is recomputed from the fresh allRecords using the mode already
                // chosen.
                showSummary(summaryType);
                // The list on this screen shows at most the first three records
                if (allRecords.size() > 3) {
                    ((ActivityBPTrackerBinding) binding).mViewAllHistory.setVisibility(View.VISIBLE);
                    // Example: with 5 records, the first 3 are listed and the view-all link is
                    // shown. With exactly 3, the else branch lists all of them and hides the link
                    // while keeping its space.
                    for (int i = 0; i < 3; i++) {
                        BloodPressureRecord record = allRecords.get(i);
                        recentRecords.add(record);
                    }
                } else {
                    ((ActivityBPTrackerBinding) binding).mViewAllHistory.setVisibility(View.INVISIBLE);
                    recentRecords.addAll(allRecords);
                }
                // The adapter reads recentRecords directly, so it only needs notifying once the
                // list is refilled.
                adapter.notifyDataSetChanged();

                // With no records, the chart is hidden and the no-data view shown; otherwise the
                // reverse.
                chart.setVisibility(allRecords.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                ((ActivityBPTrackerBinding) binding).mViewNoData.setVisibility(allRecords.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Writes the filter label and the systolic, diastolic and pulse numbers for the given mode. On
     * an empty record list every mode shows 0, 0, 0. Cases appear in the order 0, 2, 1, 3, but
     * each one is selected by its value.
     */
    public final void showSummary(int summaryType) {
        int systolic = 0, diastolic = 0, pulse = 0;
        switch (summaryType) {
            case 0:
                ((ActivityBPTrackerBinding) binding).mTvFilter.setText(getString(velbevik.bpmonitor.bptracker.bloodpressure.R.string.string_tracker_type_latest));
                if (!allRecords.isEmpty()) {
                    // The database returns records newest first, so the latest record is the
                    // first element of allRecords.
                    BloodPressureRecord latestRecord = allRecords.get(0);
                    systolic = latestRecord.systolic;
                    diastolic = latestRecord.diastolic;
                    pulse = latestRecord.pulse;
                }
                break;
            case 2:
                ((ActivityBPTrackerBinding) binding).mTvFilter.setText(getString(velbevik.bpmonitor.bptracker.bloodpressure.R.string.string_tracker_type_min));
                if (!allRecords.isEmpty()) {
                    // The minimum starts from the first record rather than 0; starting at 0 would
                    // keep it at 0 for any positive readings.
                    systolic = allRecords.get(0).systolic;
                    diastolic = allRecords.get(0).diastolic;
                    pulse = allRecords.get(0).pulse;

                    for (BloodPressureRecord record : allRecords) {
                        if (systolic > record.systolic) {
                            systolic = record.systolic;
                        }
                        if (diastolic > record.diastolic) {
                            diastolic = record.diastolic;
                        }
                        if (pulse > record.pulse) {
                            pulse = record.pulse;
                        }
                    }
                }
                break;
            case 1:
                ((ActivityBPTrackerBinding) binding).mTvFilter.setText(getString(velbevik.bpmonitor.bptracker.bloodpressure.R.string.string_tracker_type_max));
                // The maximum starts at 0, so an empty list needs no separate check and leaves all
                // three at 0.
                for (BloodPressureRecord record : allRecords) {
                    if (systolic < record.systolic) {
                        systolic = record.systolic;
                    }
                    if (diastolic < record.diastolic) {
                        diastolic = record.diastolic;
                    }
                    if (pulse < record.pulse) {
                        pulse = record.pulse;
                    }
                }
                break;
            case 3:
                ((ActivityBPTrackerBinding) binding).mTvFilter.setText(getString(velbevik.bpmonitor.bptracker.bloodpressure.R.string.string_tracker_type_average));
                if (!allRecords.isEmpty()) {
                    for (BloodPressureRecord record : allRecords) {
                        systolic += record.systolic;
                        diastolic += record.diastolic;
                        pulse += record.pulse;
                    }

                    // Integer division truncates: systolic readings of 120 and 121 add up to 241,
                    // which becomes 120.
                    systolic /= allRecords.size();
                    diastolic /= allRecords.size();
                    pulse /= allRecords.size();
                }
                break;
        }
        ((ActivityBPTrackerBinding) binding).mTvSystolicNum.setText(String.valueOf(systolic));
        ((ActivityBPTrackerBinding) binding).mTVDiastolicNum.setText(String.valueOf(diastolic));
        ((ActivityBPTrackerBinding) binding).mTvPulseNum.setText(String.valueOf(pulse));
    }

    @Override
    public final void onDestroy() {
        // Setting active to false tells the presenter to stop. presenter is still null if the
        // activity is destroyed before setupListeners runs.
        if (presenter != null) {
            // Only the flag is cleared here; how the runner reacts to it lies in TaskRunner.
            presenter.active = false;
        }
        super.onDestroy();
    }

    /**
     * Formats chart values as whole numbers with grouping separators.
     */
    public final class ThousandsFormatter extends ValueFormatter {

        /**
         * Pattern with grouping every three digits and no fraction digits.
         */
        public DecimalFormat decimalFormat;

        public ThousandsFormatter() {
            super();
            // Example: 1234.6 formats as 1,235 where the locale groups with commas, and 142 stays
            // 142.
            decimalFormat = new DecimalFormat("###,###,##0");
        }

        @Override
        public final String getFormattedValue(float value) {
            // Bar values use the grouped whole-number format above.
            return decimalFormat.format(value);
        }

        @Override
        public final String getAxisLabel(float value, AxisBase axis) {
            // Axis labels get the same whole-number format as bar values.
            return decimalFormat.format(value);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the export menu in the toolbar.
        getMenuInflater().inflate(velbevik.bpmonitor.bptracker.bloodpressure.R.menu.menu_export, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // These checks are separate ifs rather than an else-if chain, so both are evaluated for
        // every item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        if (id == velbevik.bpmonitor.bptracker.bloodpressure.R.id.menu_export_file) {
            ((ActivityBPTrackerBinding) binding).mProgressBar.setVisibility(View.VISIBLE);
            // Export runs on the same presenter as loadRecords, with the progress bar shown first.
            presenter.execute(new ShareExportTask(this));
        }
        // Reports every item as handled, including ids that match neither check.
        return true;
    }
}
