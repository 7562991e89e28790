/*
 * Shows the user's heart-rate records as a bar chart of every record, the average, highest and
 * lowest rate, and a short list of the newest entries, with a CSV export in the options menu.
 * createBinding inflates the layout and checks that each required view exists. setupToolbar copies
 * the toolbar, list and chart out of the binding, and setupListeners starts a TaskRunner, attaches
 * the adapter and calls loadHeartData. loadHeartData reads every record from DatabaseHelper in a
 * background task, then fills records, chartEntries and recentRecords and updates the views from
 * them. The same TaskRunner runs the export, and onDestroy clears its active flag.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.heart;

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

import com.airbnb.lottie.LottieAnimationView;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.components.XAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import app.widget.ToolbarBinding;

import marker.BalloonMarker;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.BaseActivity;

import com.github.mikephil.charting.components.YAxis;

import databinding.HeartTrackerBinding;

import model.HeartRecord;

import androidx.viewbinding.ViewBinding;

import tasks.TaskRunner;

import app.data.DatabaseHelper;

import util.ViewUtils;

import app.heart.callbacks.ExportCsvTask;
import app.heart.callbacks.HeartTrackerClickListener;

public class HeartTrackerActivity extends BaseActivity {
    /**
     * Every record from the last load. It is cleared and refilled on each load, then sorted newest
     * first after the chart has been built from it.
     */
    public final ArrayList<HeartRecord> records = new ArrayList<>();
    /**
     * Holds at most three records and is the list the adapter is built over. loadHeartData refills
     * it in place and then calls notifyDataSetChanged, so the adapter and this list must stay the
     * same object.
     */
    public final ArrayList<HeartRecord> recentRecords = new ArrayList<>();
    /**
     * Created in setupListeners. loadHeartData notifies it after changing recentRecords.
     */
    public HeartRecordAdapter adapter;
    /**
     * Created and started in setupListeners and shared by the data load and the CSV export.
     */
    public TaskRunner taskRunner;
    /**
     * Bar entries for the chart, one per record. They are cleared and rebuilt on each load and
     * then handed to a new BarDataSet.
     */
    public ArrayList chartEntries = new ArrayList<>();
    /**
     * Set in setupToolbar from the binding. loadHeartData configures it fully on every load.
     */
    public RoundedBarChart chart;
    public RecyclerView recyclerView;
    public Toolbar toolbar;


    /**
     * Builds the binding by hand: each required view is looked up in turn, and the binding is
     * returned only if all of them exist. Some views, such as the guidelines, cl_top_data and the
     * add and analysis icons and texts, are only checked for presence and are not passed to
     * HeartTrackerBinding. The toolbar view is wrapped in a ToolbarBinding whose toolbar is the
     * same view passed twice. If any lookup fails, the method falls through to a
     * NullPointerException that carries the resource name of that view.
     */
    @Override
    public final ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_heart_tracker,null,false);
        // missingId always holds the id of the view being looked up, so the exception at the end
        // names the first view that is missing.
        int missingId = R.id.GLine1;
        Guideline firstGuideline = (Guideline) ViewUtils.findChildViewById(rootView, R.id.GLine1);
        if (firstGuideline != null) {
            missingId = R.id.GLine2;
            Guideline secondGuideline = (Guideline) ViewUtils.findChildViewById(rootView, R.id.GLine2);
            if (secondGuideline != null) {
                missingId = R.id.cl_top_data;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewUtils.findChildViewById(rootView, R.id.cl_top_data);
                if (constraintLayout != null) {
                    missingId = R.id.mBarChart;
                    RoundedBarChart roundedBarChart = (RoundedBarChart) ViewUtils.findChildViewById(rootView, R.id.mBarChart);
                    if (roundedBarChart != null) {
                        missingId = R.id.mImgAdd;
                        AppCompatImageView addImage = (AppCompatImageView) ViewUtils.findChildViewById(rootView, R.id.mImgAdd);
                        if (addImage != null) {
                            missingId = R.id.mImgAnalysis;
                            AppCompatImageView analysisImage = (AppCompatImageView) ViewUtils.findChildViewById(rootView, R.id.mImgAnalysis);
                            if (analysisImage != null) {
                                missingId = R.id.mLottieAnimationView;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewUtils.findChildViewById(rootView, R.id.mLottieAnimationView);
                                if (lottieAnimationView != null) {
                                    missingId = R.id.mProgressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(rootView, R.id.mProgressBar);
                                    if (progressBar != null) {
                                        missingId = R.id.mRecyclerView;
                                        RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(rootView, R.id.mRecyclerView);
                                        if (recyclerView != null) {
                                            missingId = R.id.mTvAdd;
                                            AppCompatTextView addText = (AppCompatTextView) ViewUtils.findChildViewById(rootView, R.id.mTvAdd);
                                            if (addText != null) {
                                                missingId = R.id.mTvAnalysis;
                                                AppCompatTextView analysisText = (AppCompatTextView) ViewUtils.findChildViewById(rootView, R.id.mTvAnalysis);
                                                if (analysisText != null) {
                                                    missingId = R.id.mTvAverageNum;
                                                    AppCompatTextView averageNumText = (AppCompatTextView) ViewUtils.findChildViewById(rootView, R.id.mTvAverageNum);
                                                    if (averageNumText != null) {
                                                        missingId = R.id.mTvAverageTitle;
                                                        AppCompatTextView averageTitleText = (AppCompatTextView) ViewUtils.findChildViewById(rootView, R.id.mTvAverageTitle);
                                                        if (averageTitleText != null) {
                                                            missingId = R.id.mTvMaxNum;
                                                            AppCompatTextView maxNumText = (AppCompatTextView) ViewUtils.findChildViewById(rootView, R.id.mTvMaxNum);
                                                            if (maxNumText != null) {
                                                                missingId = R.id.mTvMaxTitle;
                                                                AppCompatTextView maxTitleText = (AppCompatTextView) ViewUtils.findChildViewById(rootView, R.id.mTvMaxTitle);
                                                                if (maxTitleText != null) {
                                                                    missingId = R.id.mTvMinNum;
                                                                    AppCompatTextView minNumText = (AppCompatTextView) ViewUtils.findChildViewById(rootView, R.id.mTvMinNum);
                                                                    if (minNumText != null) {
                                                                        missingId = R.id.mTvMinTitle;
                                                                        AppCompatTextView minTitleText = (AppCompatTextView) ViewUtils.findChildViewById(rootView, R.id.mTvMinTitle);
                                                                        if (minTitleText != null) {
                                                                            missingId = R.id.mViewAllHistory;
                                                                            AppCompatTextView viewAllHistoryText = (AppCompatTextView) ViewUtils.findChildViewById(rootView, R.id.mViewAllHistory);
                                                                            if (viewAllHistoryText != null) {
                                                                                missingId = R.id.mViewAnalysis;
                                                                                RelativeLayout analysisView = (RelativeLayout) ViewUtils.findChildViewById(rootView, R.id.mViewAnalysis);
                                                                                if (analysisView != null) {
                                                                                    missingId = R.id.mViewCreate;
                                                                                    RelativeLayout createView = (RelativeLayout) ViewUtils.findChildViewById(rootView, R.id.mViewCreate);
                                                                                    if (createView != null) {
                                                                                        missingId = R.id.mViewNoData;
                                                                                        LinearLayout noDataView = (LinearLayout) ViewUtils.findChildViewById(rootView, R.id.mViewNoData);
                                                                                        if (noDataView != null) {
                                                                                            missingId = R.id.mViewToolbar;
                                                                                            View toolbarView = ViewUtils.findChildViewById(rootView, R.id.mViewToolbar);
                                                                                            if (toolbarView != null) {
                                                                                                Toolbar toolbar = (Toolbar) toolbarView;
                                                                                                ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar, 2);
                                                                                                missingId = R.id.nsv_tracker;
                                                                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewUtils.findChildViewById(rootView, R.id.nsv_tracker);
                                                                                                if (nestedScrollView != null) {
                                                                                                    return new HeartTrackerBinding((ConstraintLayout) rootView, roundedBarChart, lottieAnimationView, progressBar, recyclerView, averageNumText, maxNumText, minNumText, viewAllHistoryText, analysisView, createView, noDataView, toolbarBinding);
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
                }
            }
        }
        // Resolving missingId to its resource name makes the error name the missing view rather
        // than a bare integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }



    /**
     * Besides starting the runner, this sets up a vertical, non-reversed list that shows
     * recentRecords through HeartRecordAdapter. It reads this.recyclerView, so setupToolbar must
     * have assigned it first, or the calls on it throw.
     */
    @Override
    public final void setupListeners() {
        // loadHeartData and the export menu item both submit work through taskRunner, so it must be
        // created and started before either of them runs.
        TaskRunner loader = new TaskRunner(this);
        this.taskRunner = loader;
        loader.start();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that content changes do not alter the list's own size.
        // This fits a list that never shows more than three rows.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(true);
        // The adapter gets recentRecords itself, so later changes made by loadHeartData reach it
        // through notifyDataSetChanged. The HeartTrackerListener gets this activity as its
        // context.
        this.adapter = new HeartRecordAdapter(this, this.recentRecords,true,new HeartTrackerListener(this));
        this.recyclerView.setAdapter(this.adapter);
        // Runs last because the load needs taskRunner, adapter and chart to be set already.
        loadHeartData();
    }


    @Override
    public final void onDestroy() {
        TaskRunner loader = this.taskRunner;
        if (loader != null) {
            // Clearing the active flag tells the loader to stop when the activity is destroyed.
            // It is null-checked in case setupListeners never ran.
            loader.active = false;
        }
        super.onDestroy();
    }

    @Override
    public final void onPermissionGranted() {

    }

    /**
     * Depends on setupToolbar having assigned this.toolbar. The title is set after setupActionBar,
     * so a title applied during that setup is replaced by the heart string.
     */
    @Override
    public final void setupViews() {

        ViewUtils.setupActionBar(this.toolbar, this);

        this.toolbar.setTitle(getString(R.string.string_home_heart));
    }

    /**
     * Copies the three views this class uses most out of the binding into fields. The cast assumes
     * this.binding was made by createBinding, and the other methods read the fields set here.
     */
    @Override
    public final void setupToolbar() {
        HeartTrackerBinding heartTrackerBinding = (HeartTrackerBinding) this.binding;
        this.toolbar = (Toolbar) heartTrackerBinding.mViewToolbar.toolbar;
        this.recyclerView = heartTrackerBinding.mRecyclerView;
        this.chart = heartTrackerBinding.mBarChart;
    }


    /**
     * Each of the three views gets its own HeartTrackerClickListener. The listeners are told apart
     * only by the integer passed with them.
     */
    @Override
    public final void loadData() {

        ((HeartTrackerBinding) this.binding).mViewCreate.setOnClickListener(new HeartTrackerClickListener(this,0));

        ((HeartTrackerBinding) this.binding).mViewAllHistory.setOnClickListener(new HeartTrackerClickListener(this,1));

        ((HeartTrackerBinding) this.binding).mViewAnalysis.setOnClickListener(new HeartTrackerClickListener(this,2));

    }

    /**
     * Shows the progress bar and then starts the load. The progress bar is hidden again only at
     * the end of the chart step inside the task, so it stays visible if the activity is finishing
     * when the result arrives.
     */
    public final void loadHeartData() {
        ((HeartTrackerBinding) this.binding).mProgressBar.setVisibility(View.VISIBLE);
        this.taskRunner.execute(new TaskRunner.BackgroundTask() {
            // Hands the rows read in doInBackground to run, so the query and the view updates
            // share no other state.
            public ArrayList loaded = new ArrayList<>();

            @Override
            public void doInBackground() {
                DatabaseHelper helper = DatabaseHelper.getInstance(HeartTrackerActivity.this);
                // The query's results are collected here and copied into records only inside run.
                this.loaded.addAll(helper.queryHeartList());
            }

            @Override
            public void run() {
                // The result is applied only while the activity is not finishing, so a load that
                // completes after the user has left does not touch its views.
                if (!HeartTrackerActivity.this.isFinishing()) {
                    HeartTrackerActivity.this.records.clear();
                    HeartTrackerActivity.this.records.addAll(this.loaded);
                    // Set Average/Max/Min Recent
                    {
                        // Each rate is cut to an int before max and min are taken, and the running
                        // total is cut to an int after every addition. For rates 72, 75 and 80 the
                        // total is 227, and integer division by 3 gives an average of 75. The
                        // division runs only when rates is non-empty, and size is then at least
                        // one because rates gets one value per record.
                        HeartTrackerActivity heartTrackerActivity = HeartTrackerActivity.this;
                        ArrayList records = heartTrackerActivity.records;
                        ArrayList rates = new ArrayList<>();
                        int size = records.size();

                        int total = 0;
                        for (int i = 0; i < size; i++) {
                            HeartRecord record = (HeartRecord) records.get(i);
                            rates.add((int) record.bpm);
                            total = (int) ((float) total + record.bpm);
                        }
                        if (!rates.isEmpty()) {
                            ((HeartTrackerBinding) heartTrackerActivity.binding).mTvMaxNum.setText(String.valueOf(Collections.max(rates)));
                            ((HeartTrackerBinding) heartTrackerActivity.binding).mTvMinNum.setText(String.valueOf(Collections.min(rates)));

                            ((HeartTrackerBinding) heartTrackerActivity.binding).mTvAverageNum.setText(String.valueOf(total / size));
                        } else {
                            ((HeartTrackerBinding) heartTrackerActivity.binding).mTvMaxNum.setText("0");
                            ((HeartTrackerBinding) heartTrackerActivity.binding).mTvMinNum.setText("0");

                            ((HeartTrackerBinding) heartTrackerActivity.binding).mTvAverageNum.setText("0");
                        }
                    }

                    // plot Bar Chart
                    {
                        HeartTrackerActivity heartTrackerActivity = HeartTrackerActivity.this;
                        heartTrackerActivity.chartEntries.clear();

                        ArrayList<String> labels = new ArrayList<>();
                        ArrayList<Integer> colors = new ArrayList<>();
                        ArrayList<Integer> values = new ArrayList<>();


                        Typeface font;
                        // One pass builds three parallel lists in record order: a bar entry, a
                        // label and a colour per record. So the i-th label and the i-th colour
                        // belong to the bar at x = i.
                        for (HeartRecord record : heartTrackerActivity.records) {

                            // The bar's x position is the record's place in records, which at this
                            // point is still the order the query returned, because the
                            // newest-first sort runs later.
                            int chartIndex = heartTrackerActivity.records.indexOf(record);
                            BarEntry barEntry = new BarEntry(chartIndex, (record.bpm));
                            heartTrackerActivity.chartEntries.add(barEntry);

                            values.add((int) record.bpm);

                            int colorNormal = ContextCompat.getColor(heartTrackerActivity, R.color.color_category_normal);


                            int color = colorNormal;
                            // Rates below 60 count as slow, rates from 60 through 100 count as
                            // normal, and everything above counts as fast. For example, 59.5 is
                            // slow, 100 is normal and 100.5 is fast.
                            if (record.bpm < 60F) {
                                color = ContextCompat.getColor(heartTrackerActivity, R.color.color_category_hypotension);
                                labels.add(heartTrackerActivity.getString(R.string.string_heart_range_slow));;
                            } else if (record.bpm >= 60F && record.bpm <=100) {
                                color = ContextCompat.getColor(heartTrackerActivity, R.color.color_category_normal);
                                labels.add(heartTrackerActivity.getString(R.string.string_heart_range_normal));
                            } else {
                                color = ContextCompat.getColor(heartTrackerActivity, R.color.color_category_hypertension_stage_2);
                                labels.add(heartTrackerActivity.getString(R.string.string_heart_range_fast));;
                            }
                            colors.add(color);
                        }

                        // yMax and yMin stay 0 when there are no records, so the axis range below
                        // still gets numbers. It becomes 0 to 10 in that case.
                        int yMax = 0;
                        if(values.size() > 0) {
                            yMax = Collections.max(values);
                        }

                        int yMin = 0;
                        if(values.size() > 0) {
                            yMin = Collections.min(values);
                        }

                        // Grid lines are set to false and then set again to true below, so only the later
                        // value remains.
                        heartTrackerActivity.chart.getAxisLeft().setDrawGridLines(false);
                        heartTrackerActivity.chart.getAxisLeft().setLabelCount(6);
                        heartTrackerActivity.chart.getAxisLeft().setDrawLabels(true);
                        heartTrackerActivity.chart.getAxisLeft().setDrawGridLines(true);
                        heartTrackerActivity.chart.getAxisLeft().setDrawAxisLine(false);
                        heartTrackerActivity.chart.getAxisLeft().setTextColor(ContextCompat.getColor(heartTrackerActivity, R.color.color_manager_text25));

                        // Clears any minimum left from an earlier load before the new one is set.
                        heartTrackerActivity.chart.getAxisLeft().resetAxisMinimum();

                        // Puts 10 bpm of space under the lowest bar but never goes below zero. A
                        // minimum of 45 gives 35, and a minimum of 5 gives 0.
                        float yMinChart = Math.max(yMin-10, 0);
                        heartTrackerActivity.chart.getAxisLeft().setAxisMinimum(yMinChart);

                        // Adds 10 and rounds to the nearest ten, so the top is always at least 5
                        // above the highest bar. A maximum of 87 gives 97 / 10 = 9.7, which rounds
                        // to 10 and gives 100. A maximum of 84 gives 9.4, which rounds to 9 and
                        // gives 90. The cast is needed because Math.round(double) returns a long.
                        int yMaxChart = (int) Math.round((yMax + 10) / 10.0) * 10;
                        heartTrackerActivity.chart.getAxisLeft().setAxisMaximum(yMaxChart);

                        heartTrackerActivity.chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

                        heartTrackerActivity.chart.getAxisLeft().setGridColor(ContextCompat.getColor(heartTrackerActivity, R.color.color_gray));

                        // Only the left axis is shown. The right axis stays disabled, and the
                        // range set on it below does not change the left axis range computed
                        // above.
                        heartTrackerActivity.chart.getAxisRight().setEnabled(false);

                        heartTrackerActivity.chart.getAxisRight().setDrawGridLines(false);
                        heartTrackerActivity.chart.getAxisRight().setLabelCount(6);
                        heartTrackerActivity.chart.getAxisRight().setDrawLabels(false);
                        heartTrackerActivity.chart.getAxisRight().setDrawAxisLine(false);

                        heartTrackerActivity.chart.getAxisRight().setAxisMinimum(20f);
                        heartTrackerActivity.chart.getAxisRight().setAxisMaximum(300f);
                        // Zoom by scale, pinch and double tap are all turned off. The user moves
                        // through the bars by scrolling the fixed five-bar window set after
                        // setData.
                        heartTrackerActivity.chart.setScaleEnabled(false);
                        heartTrackerActivity.chart.setDoubleTapToZoomEnabled(false);
                        heartTrackerActivity.chart.setPinchZoom(false);
                        heartTrackerActivity.chart.setDrawMarkers(true);

                        heartTrackerActivity.chart.getDescription().setEnabled(false);
                        heartTrackerActivity.chart.getLegend().setEnabled(false);

                        // Clears any zoom or viewport state from a previous load so the new data
                        // starts fitted to the view.
                        heartTrackerActivity.chart.resetZoom();
                        heartTrackerActivity.chart.fitScreen();


                        // A tap or drag highlights a bar, and the marker then draws for it. The
                        // labels list is built in bar order, so the marker has one label per bar.
                        heartTrackerActivity.chart.setHighlightPerTapEnabled(true);
                        heartTrackerActivity.chart.setHighlightPerDragEnabled(true);
                        BalloonMarker mMarker = new BalloonMarker(HeartTrackerActivity.this, labels);
                        heartTrackerActivity.chart.setMarker(mMarker);


                        XAxis xAxis = heartTrackerActivity.chart.getXAxis();
                        xAxis.setDrawGridLines(false);
                        xAxis.setDrawLabels(false);
                        xAxis.setDrawAxisLine(false);
                        xAxis.setGranularityEnabled(false);
                        xAxis.setAvoidFirstLastClipping(true);

                        font = ResourcesCompat.getFont(heartTrackerActivity, R.font.assistant_extra_bold);


                        heartTrackerActivity.chart.setDrawValueAboveBar(true);

                        // The data set wraps chartEntries itself, which is cleared and refilled on
                        // the next load. The empty string is the data set label, and the legend is
                        // off anyway.
                        BarDataSet barDataSet = new BarDataSet(heartTrackerActivity.chartEntries, "");
                        BarData barData = new BarData(barDataSet);

                        barData.notifyDataChanged();

                        barDataSet.setValueTextColor(ContextCompat.getColor(heartTrackerActivity, R.color.color_text));
                        barDataSet.setValueTypeface(font);

                        barDataSet.setValueTextSize(15f);
                        // Bar width is in x units, so each bar fills half of the one-unit gap
                        // between record positions.
                        barData.setBarWidth(0.5f);

                        // One colour per entry in the same order, so each bar gets the colour of
                        // its own rate band.
                        barDataSet.setColors(colors);

                        heartTrackerActivity.chart.setData(barData);
                        // Setting both the maximum and the minimum to 5 keeps exactly five x units
                        // visible. With more records the chart scrolls sideways. This follows
                        // setData because the library scales the view against the x range of the
                        // data already set.
                        heartTrackerActivity.chart.setVisibleXRangeMaximum(5f);
                        heartTrackerActivity.chart.setVisibleXRangeMinimum(5f);
                        heartTrackerActivity.chart.invalidate();
                        ((HeartTrackerBinding) heartTrackerActivity.binding).mProgressBar.setVisibility(View.GONE);
                    }
                    // plot Bar Chart

                    // Show only the three most recent records in the list
                    HeartTrackerActivity.this.recentRecords.clear();
                    // The helper returns rows in insertion order, so the records are put newest
                    // first before the first three are taken. The all-history link is shown only
                    // when more than three records exist.
                    Collections.sort(HeartTrackerActivity.this.records, (a, b) -> Long.compare(b.time, a.time));
                    // With five records, the three newest go into recentRecords and the history
                    // link is shown. With three or fewer, all of them are copied and the link is
                    // hidden but keeps its layout space, because INVISIBLE rather than GONE is
                    // used.
                    if (HeartTrackerActivity.this.records.size() > 3) {
                        ((HeartTrackerBinding) HeartTrackerActivity.this.binding).mViewAllHistory.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 3; i++) {
                            HeartRecord record = (HeartRecord) HeartTrackerActivity.this.records.get(i);
                            HeartTrackerActivity.this.recentRecords.add(record);

                        }

                    } else {
                        ((HeartTrackerBinding) HeartTrackerActivity.this.binding).mViewAllHistory.setVisibility(View.INVISIBLE);
                        HeartTrackerActivity.this.recentRecords.addAll(HeartTrackerActivity.this.records);
                    }
                    // Called after recentRecords is complete so the adapter redraws from the final
                    // list.
                    HeartTrackerActivity.this.adapter.notifyDataSetChanged();

                    // With no records, the chart is hidden and the no-data view is shown in its
                    // place. Otherwise the no-data view is removed from the layout with GONE.
                    HeartTrackerActivity.this.chart.setVisibility(HeartTrackerActivity.this.records.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                    ((HeartTrackerBinding) HeartTrackerActivity.this.binding).mViewNoData.setVisibility(HeartTrackerActivity.this.records.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Inflates the export menu. Returning true lets the menu be shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_export, menu);
        return true;
    }

    /**
     * Handles the up button and the export item. It returns true for every item, including ones it
     * does not handle, so no other handler sees them.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        if (itemId == R.id.menu_export_file) {
            ((HeartTrackerBinding) this.binding).mProgressBar.setVisibility(View.VISIBLE);
            // The export runs on the same TaskRunner as the data load, so taskRunner must already
            // have been created in setupListeners. The progress bar shown just above is not hidden
            // here.
            this.taskRunner.execute(new ExportCsvTask(this));
        }
        return true;
    }

    /**
     * Pauses the Lottie animation while the activity is not in the foreground. onResume starts it
     * again.
     */
    @Override
    public final void onPause() {
        ((HeartTrackerBinding) this.binding).mLottieAnimationView.pauseAnimation();
        super.onPause();
    }

    /**
     * Resumes the animation paused in onPause before the superclass work runs.
     */
    @Override
    public final void onResume() {
        ((HeartTrackerBinding) this.binding).mLottieAnimationView.resumeAnimation();
        super.onResume();
    }
}
