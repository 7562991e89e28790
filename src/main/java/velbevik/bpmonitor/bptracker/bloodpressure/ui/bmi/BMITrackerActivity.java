/*
 * Shows the stored BMI records as a list, a bar chart and min/max summaries of weight and BMI, and
 * lets the user export them through a menu item. createBinding checks the inflated layout and
 * builds the binding, and setupToolbar copies views out of it into fields. setupListeners starts
 * the task runner, attaches the adapter to the shared records list and calls loadBmiRecords. That
 * method reads the whole BMI table in doInBackground, then run() refills records, updates the
 * summaries and adapter, and calls populateChart. The progress bar is shown before each load or
 * export; after a load, populateChart hides it.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.BaseActivity;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.widget.RoundedBarChart;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import db.RecordCursor;

import app.data.DatabaseHelper;

import databinding.ActivityBmiTrackerBinding;

import androidx.core.content.res.ResourcesCompat;

import app.callbacks.ExportCsvTask;

import app.alarm.ClickDispatcher;

import app.widget.ToolbarBinding;

import marker.BalloonMarker;

import model.BmiRecord;

import tasks.TaskRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import com.github.mikephil.charting.components.YAxis;

import util.ViewUtils;

/**
 * Screen listing the rows of the BMI table, with a bar chart and min/max summaries. Records are
 * loaded off the main thread through taskRunner, and the UI is updated in the task's run().
 */
public class BMITrackerActivity extends BaseActivity
{
    /**
     * Assigned in setupToolbar and given its click handler in loadData, so loadData must run after
     * setupToolbar.
     */
    public FloatingActionButton fab;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public BMIAdapter adapter;
    /**
     * Shared list of BmiRecord items: the adapter is built on this same instance, and run() clears
     * and refills it in place so the adapter sees the new rows after notifyDataSetChanged.
     */
    public final ArrayList records = new ArrayList<>();
    public RoundedBarChart barChart;
    /**
     * Bar entries rebuilt from records on each populateChart call; the chart's data set wraps this
     * list.
     */
    public ArrayList entries = new ArrayList<>();
    /**
     * Created and started in setupListeners; it runs both the record load and the CSV export, and
     * onDestroy clears its active flag.
     */
    public TaskRunner taskRunner;

    /**
     * Rebuilds the chart from activity.records, which must already hold the loaded rows, and
     * finally hides the progress bar. It records each bar, a colour and a label per record, then
     * sets axis bounds from the smallest and largest BMI and sets the new data on the chart.
     */
    public static void populateChart(BMITrackerActivity activity) {

        // Cleared first so repeated loads do not append bars to those from an earlier call.
        activity.entries.clear();
        // Store labels as string
        ArrayList labels = new ArrayList<>();
        // One colour per record, in record order, applied to the bars by setColors.
        ArrayList colors = new ArrayList<>();

        // Store BMI values
        ArrayList bmiValues = new ArrayList<>();

        // Add data to variable
        for (BmiRecord record : (ArrayList<BmiRecord>) activity.records)
        {
            // Add new data to Entries
            BarEntry entry = new BarEntry(activity.records.indexOf(record), record.bmi);
            // The bar's x position is the record's index in the list, so bars follow the table
            // order of the query.
            activity.entries.add(entry);
            // Truncated to int for the axis bounds only; the bar itself keeps the exact value.
            bmiValues.add((int) record.bmi);

            // Default color, used when record.bmi falls in none of the branches below.
            int color = ContextCompat.getColor(activity, R.color.color_category_normal);
            // Bands are half-open: a BMI of exactly 25.0 falls in the 25 to 30 band, and 24.9 in
            // the 20 to 25 band.
            if (record.bmi < 20)
            {
                // color
                color= ContextCompat.getColor(activity, R.color.color_category_hypotension);
                // label
                labels.add(activity.getString(R.string.string_bmi_under));
            } else if (record.bmi >= 20 && record.bmi < 25)
            {
                // Reassigns the default colour, so a normal BMI gets the same colour either way.
                color= ContextCompat.getColor(activity, R.color.color_category_normal);
                labels.add(activity.getString(R.string.string_bmi_normal));
            } else if (record.bmi >= 25 && record.bmi < 30)
            {
                // 25 up to, but not including, 30.
                color= ContextCompat.getColor(activity, R.color.color_category_elevate);
                labels.add(activity.getString(R.string.string_bmi_over));
            } else if (record.bmi >= 30 && record.bmi < 35)
            {
                // 30 up to, but not including, 35.
                color= ContextCompat.getColor(activity, R.color.color_category_hypertension_stage_1);
                labels.add(activity.getString(R.string.string_bmi_obe_class_1));
            } else if (record.bmi >= 35 && record.bmi < 40)
            {
                // 35 up to, but not including, 40.
                color= ContextCompat.getColor(activity, R.color.color_category_hypertension_stage_2);
                labels.add(activity.getString(R.string.string_bmi_obe_class_2));
            } else if (record.bmi >= 40 )
            {
                // Open upper band: any BMI of 40 or more, however large, gets this colour and
                // label.
                color= ContextCompat.getColor(activity, R.color.color_category_hypertensive);
                labels.add(activity.getString(R.string.string_bmi_obe_class_3));
            }

            // Add color to colors
            colors.add(color);
        }

        // Both stay 0 when there are no records, giving an empty chart a 0 to 10 axis.
        int maxBmi = 0;
        int minBmi = 0;
        if (bmiValues.size() > 0)
        {
            // Largest truncated BMI; with values 18, 24 and 27 this is 27.
            maxBmi = (int) Collections.max(bmiValues);
        }
        if (bmiValues.size() > 0)
        {
            // Smallest truncated BMI; with the same values this is 18.
            minBmi = (int) Collections.min(bmiValues);
        }

        // Grid lines are enabled again three lines later, so the left axis ends up drawing them.
        activity.barChart.getAxisLeft().setDrawGridLines(false);
        activity.barChart.getAxisLeft().setLabelCount(6);
        activity.barChart.getAxisLeft().setDrawLabels(true);
        activity.barChart.getAxisLeft().setDrawGridLines(true);
        activity.barChart.getAxisLeft().setDrawAxisLine(false);

        // Set axis left:
        activity.barChart.getAxisLeft().setTextColor(ContextCompat.getColor(activity, R.color.color_manager_text25));
        // Clears any minimum left from an earlier load before the new one is set.
        activity.barChart.getAxisLeft().resetAxisMinimum();

        // Ten below the smallest BMI, floored at 0 so the axis never starts below zero: a minimum
        // of 18 gives 8, a minimum of 6 gives 0.
        activity.barChart.getAxisLeft().setAxisMinimum(Math.max(minBmi - 10, 0));
        // Ten above the largest BMI, rounded to the nearest ten: 27 gives 37/10.0 = 3.7, rounded
        // to 4, so 40; 24 gives 3.4, rounded to 3, so 30, which still leaves room above the bar.
        activity.barChart.getAxisLeft().setAxisMaximum(
                (int) (Math.round((maxBmi + 10) / 10.0) * 10));
        activity.barChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        activity.barChart.getAxisLeft().setGridColor(ContextCompat.getColor(activity, R.color.color_gray));

        // Set axis right
        activity.barChart.getAxisRight().setEnabled(false);
        // The right axis is disabled above, so these settings and its 20 to 300 range do not
        // change what is drawn.
        activity.barChart.getAxisRight().setDrawGridLines(false);
        activity.barChart.getAxisRight().setLabelCount(6);
        activity.barChart.getAxisRight().setDrawLabels(false);
        activity.barChart.getAxisRight().setDrawAxisLine(false);

        // Right-axis bounds, unused while the axis stays disabled.
        activity.barChart.getAxisRight().setAxisMinimum(20);
        activity.barChart.getAxisRight().setAxisMaximum(300);
        // touch
        activity.barChart.setScaleEnabled(false);
        // Together with setScaleEnabled(false) and setPinchZoom(false), this prevents any zoom, so
        // the fixed five-bar window below holds.
        activity.barChart.setDoubleTapToZoomEnabled(false);
        activity.barChart.setPinchZoom(false);

        // Enable markers
        activity.barChart.setDrawMarkers(true);

        // Set description
        activity.barChart.getDescription().setEnabled(false);

        // Set legend
        activity.barChart.getLegend().setEnabled(false);

        // Undoes any zoom left from an earlier load before new data is set.
        activity.barChart.resetZoom();
        activity.barChart.fitScreen();

        // Tapping or dragging highlights a bar, which is what makes the marker appear.
        activity.barChart.setHighlightPerTapEnabled(true);
        activity.barChart.setHighlightPerDragEnabled(true);

        // Set marker view:
        BalloonMarker markerView = new BalloonMarker(activity, labels);
        // The marker is built with this call's labels, so each reload replaces it with one that
        // matches the new records.
        activity.barChart.setMarker(markerView);

        // Set Axis x bottom
        XAxis xAxis = activity.barChart.getXAxis();

        // Set value for axis
        xAxis.setDrawGridLines(false);

        // No x labels are drawn because x values are only list indexes.
        xAxis.setDrawLabels(false);

        xAxis.setDrawAxisLine(false);

        // With granularity off, the x axis is not held to whole-number steps.
        xAxis.setGranularityEnabled(false);

        // Keeps the first and last x-axis labels inside the chart bounds.
        xAxis.setAvoidFirstLastClipping(true);
        // Set type face for text
        Typeface typeface = ResourcesCompat.getFont(activity, R.font.assistant_extra_bold);

        // Each bar's BMI value is printed above it, in the typeface, colour and size set on the
        // data set below.
        activity.barChart.setDrawValueAboveBar(true);
        // An empty label, since the legend is disabled and never shows it.
        BarDataSet barDataSet = new BarDataSet(activity.entries, "");

        // The data set is styled after being wrapped; the wrapper holds the same data set object.
        BarData barData = new BarData(barDataSet);
        barData.notifyDataChanged();

        barDataSet.setValueTextColor(ContextCompat.getColor(activity, R.color.color_text));
        barDataSet.setValueTypeface(typeface);

        // Text size for the values printed above each bar.
        barDataSet.setValueTextSize(15f);

        // Width in x-axis units, so each bar takes half the space between two adjacent indexes.
        barData.setBarWidth(0.5f);
        // Colours are matched to entries by position, which is why colors was filled in the same
        // loop order as entries.
        barDataSet.setColors(colors);

        // Must come before the visible-range calls, which MPAndroidChart computes from the current
        // data.
        activity.barChart.setData(barData);

        // Equal minimum and maximum fix the window at five x units: with eight records, five bars
        // show at once and the rest are reached by dragging.
        activity.barChart.setVisibleXRangeMaximum(5f);
        activity.barChart.setVisibleXRangeMinimum(5f);

        // Redraws the chart with the new data and settings.
        activity.barChart.invalidate();

        ((ActivityBmiTrackerBinding) activity.binding).mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Inflates the layout without a parent and checks each required child in a fixed order,
     * returning the binding only when every one is found. The id variable is updated before each
     * lookup, so the thrown exception names the first missing view. Several views, such as clSum,
     * mTvBMI, mTvWeight, nsv_tracker and the four systolic and diastolic text views, are only
     * checked for presence and not passed to the binding.
     */
    @Override
    public final ViewBinding createBinding()
    {
        // No parent is given, so the root is not attached here and is cast to ConstraintLayout
        // when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_bmi_tracker, null, false);
        // Id of the view checked last, reported when it is missing
        int id = R.id.clSum;
        if ((ConstraintLayout) ViewUtils.findChildViewById(view, R.id.clSum) != null) {
            id = R.id.mBarChart;
            RoundedBarChart chart = (RoundedBarChart) ViewUtils.findChildViewById(view, R.id.mBarChart);
            if (chart != null) {
                id = R.id.mFloatingActionButton;
                FloatingActionButton button = (FloatingActionButton) ViewUtils.findChildViewById(view,
                        R.id.mFloatingActionButton);
                if (button != null) {
                    id = R.id.mLottieAnimationView;
                    LottieAnimationView lottieView = (LottieAnimationView) ViewUtils.findChildViewById(view,
                            R.id.mLottieAnimationView);
                    if (lottieView != null) {
                        id = R.id.mProgressBar;
                        ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.mProgressBar);
                        if (progressBar != null) {
                            id = R.id.mRecyclerView;
                            RecyclerView recycler = (RecyclerView) ViewUtils.findChildViewById(view,
                                    R.id.mRecyclerView);
                            if (recycler != null) {
                                id = R.id.mTvBMI;
                                if ((AppCompatTextView) ViewUtils.findChildViewById(view, R.id.mTvBMI) != null) {
                                    id = R.id.mTvMaxBMI;
                                    AppCompatTextView tvMaxBmi = (AppCompatTextView) ViewUtils.findChildViewById(view,
                                            R.id.mTvMaxBMI);
                                    if (tvMaxBmi != null) {
                                        id = R.id.mTvMaxWeight;
                                        AppCompatTextView tvMaxWeight = (AppCompatTextView) ViewUtils.findChildViewById(
                                                view, R.id.mTvMaxWeight);
                                        if (tvMaxWeight != null) {
                                            id = R.id.mTvMinBMI;
                                            AppCompatTextView tvMinBmi = (AppCompatTextView) ViewUtils.findChildViewById(
                                                    view, R.id.mTvMinBMI);
                                            if (tvMinBmi != null) {
                                                id = R.id.mTvMinWeight;
                                                AppCompatTextView tvMinWeight = (AppCompatTextView) ViewUtils
                                                        .findChildViewById(view, R.id.mTvMinWeight);
                                                if (tvMinWeight != null) {
                                                    id = R.id.mTvWeight;
                                                    if ((AppCompatTextView) ViewUtils.findChildViewById(view,
                                                            R.id.mTvWeight) != null) {
                                                        id = R.id.mViewNoData;
                                                        LinearLayout noDataView = (LinearLayout) ViewUtils
                                                                .findChildViewById(view, R.id.mViewNoData);
                                                        if (noDataView != null) {
                                                            id = R.id.mViewToolbar;
                                                            View toolbarRoot = ViewUtils.findChildViewById(view,
                                                                    R.id.mViewToolbar);
                                                            if (toolbarRoot != null) {
                                                                // Only reached when the lookup found a view, and the
                                                                // cast requires the mViewToolbar view to be a
                                                                // Toolbar.
                                                                Toolbar toolbarView = (Toolbar) toolbarRoot;
                                                                // The toolbar view is passed twice, as both
                                                                // arguments before the number.
                                                                ToolbarBinding toolbarBinding = new ToolbarBinding(
                                                                        toolbarView, toolbarView, 2);
                                                                id = R.id.nsv_tracker;
                                                                if ((NestedScrollView) ViewUtils.findChildViewById(view,
                                                                        R.id.nsv_tracker) != null) {
                                                                    id = R.id.tvMaxDiastolic;
                                                                    if ((AppCompatTextView) ViewUtils.findChildViewById(
                                                                            view, R.id.tvMaxDiastolic) != null) {
                                                                        id = R.id.tvMaxSystolic;
                                                                        if ((AppCompatTextView) ViewUtils
                                                                                .findChildViewById(view,
                                                                                        R.id.tvMaxSystolic) != null) {
                                                                            id = R.id.tvMinDiastolic;
                                                                            if ((AppCompatTextView) ViewUtils
                                                                                    .findChildViewById(view,
                                                                                            R.id.tvMinDiastolic) != null) {
                                                                                id = R.id.tvMinSystolic;
                                                                                if ((AppCompatTextView) ViewUtils
                                                                                        .findChildViewById(view,
                                                                                                R.id.tvMinSystolic) != null) {
                                                                                    id = R.id.viewLine;
                                                                                    View lineView = ViewUtils
                                                                                            .findChildViewById(view,
                                                                                                    R.id.viewLine);
                                                                                    if (lineView != null) {
                                                                                        // The root view and twelve looked-up children become
                                                                                        // the binding; setupToolbar and the load task read
                                                                                        // their fields from it.
                                                                                        return new ActivityBmiTrackerBinding(
                                                                                                (ConstraintLayout) view,
                                                                                                chart, button, lottieView,
                                                                                                progressBar, recycler,
                                                                                                tvMaxBmi, tvMaxWeight,
                                                                                                tvMinBmi, tvMinWeight,
                                                                                                noDataView, toolbarBinding,
                                                                                                lineView);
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
        // Reached only when a lookup returned null; id then holds the id of that view, and
        // getResourceName turns it into the name used in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Depends on setupToolbar having assigned recyclerView; otherwise the calls below fail on a
     * null field.
     */
    @Override
    public final void setupListeners()
    {
        // Must be created and started before loadBmiRecords, which hands it the load task.
        taskRunner = new TaskRunner(this);
        taskRunner.start();
        // Setting layout manager and adapter to RecyclerView
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that content changes do not change its own size.
        recyclerView.setHasFixedSize(true);

        recyclerView.setNestedScrollingEnabled(true);

        // The adapter keeps a reference to the same records list that run() refills.
        adapter = new BMIAdapter(this, records,
                new BMIItemClickListener(BMITrackerActivity.this));

        // Attach adapter to recyclerView
        recyclerView.setAdapter(adapter);

        // Runs last, once the adapter exists, since the load task calls notifyDataSetChanged on
        // it.
        loadBmiRecords();
    }

    @Override
    public final void onDestroy() {
        // Null when setupListeners never ran; the check avoids a NullPointerException during
        // destroy.
        if (taskRunner != null) {
            taskRunner.active = false;
        }
        // Called after the flag is cleared.
        super.onDestroy();
    }

    @Override
    public final void setupViews()
    {
        // Requires toolbar, which setupToolbar assigns.
        ViewUtils.setupActionBar(toolbar, this);

        // Joins the localized weight title and the fixed text BMI with " & ", giving a title of
        // the form "<weight title> & BMI".
        String title = String.format(Locale.getDefault(), "%s & %s",
                getString(R.string.string_bmi_weight_title), "BMI");
        toolbar.setTitle(title);
    }

    /**
     * Copies views out of the binding into fields that setupViews, setupListeners and
     * populateChart use; it must run before them.
     */
    @Override
    public final void setupToolbar()
    {
        // Initialize the views
        ActivityBmiTrackerBinding bmiBinding = (ActivityBmiTrackerBinding) binding;
        fab = bmiBinding.mFloatingActionButton;
        // The toolbar comes from the nested ToolbarBinding built in createBinding.
        toolbar = (Toolbar) bmiBinding.mViewToolbar.toolbar;
        recyclerView = bmiBinding.mRecyclerView;
        barChart = bmiBinding.mBarChart;
    }

    @Override
    public final void onPermissionGranted()
    {

    }

    @Override
    public final void loadData()
    {
        // The FAB gets a ClickDispatcher made with this activity and the number 5.
        fab.setOnClickListener(new ClickDispatcher(this, 5));
    }

    /**
     * Shows the progress bar and hands the runner a task that reads the table in doInBackground
     * and applies the result in run(). The bar is hidden only when populateChart runs.
     */
    public final void loadBmiRecords() {
        // Show progress bar while loading
        ((ActivityBmiTrackerBinding) binding).mProgressBar.setVisibility(View.VISIBLE);

        taskRunner.execute(
                new TaskRunner.BackgroundTask()
                {
                    // Filled only by doInBackground; while it is still null, run() makes no
                    // change.
                    public ArrayList loadedRecords;

                    @Override
                    public final void doInBackground() {
                        // Load data in background
                        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(BMITrackerActivity.this);
                        // Holds BmiRecord objects read from the cursor.
                        ArrayList list = new ArrayList<>();
                        // Reads every column of every row in the BMI table, with no filter or
                        // ordering, so the rows come back in SQLite's default order.
                        Cursor cursor = ((SQLiteDatabase) databaseHelper.database).query("BMI", null, null, null,
                                null, null, null);
                        // The try-with-resources block closes the wrapping cursor even if reading
                        // a row throws.
                        try (RecordCursor bmiCursor = new RecordCursor(cursor)) {
                            // With no rows, the cursor is already after the last row here, the
                            // loop does not run and the list stays empty.
                            bmiCursor.moveToFirst();
                            while (!bmiCursor.isAfterLast()) {
                                list.add(bmiCursor.getBmiRecord());
                                bmiCursor.moveToNext();
                            }
                        }
                        // Assigned only after all rows are read, so a partial list is never
                        // published.
                        loadedRecords = list;
                    }

                    // Applies the loaded rows to the screen, provided the activity is not
                    // finishing and the background step produced a list.
                    @Override
                    public final void run() {
                        // After loading data, update the UI
                        if (BMITrackerActivity.this.isFinishing() || loadedRecords == null) {
                            // On this early return the progress bar stays visible and records keep
                            // their old contents.
                            return;
                        }

                        // Replace existing records with loaded data
                        records.clear();
                        // Refills the shared list in place instead of replacing it, keeping the
                        // adapter's reference valid.
                        records.addAll(loadedRecords);

                        // Update min/max text views
                        BMITrackerActivity activity = BMITrackerActivity.this;
                        // Cast needed because BaseActivity holds the binding as a ViewBinding.
                        ActivityBmiTrackerBinding bmiBinding = (ActivityBmiTrackerBinding) activity.binding;
                        // weights collects record.weight and bmis collects record.bmi, both
                        // truncated to int. They fill the weight and BMI summary views
                        // respectively.
                        ArrayList weights = new ArrayList<>();
                        // Both lists get one value per record, so checking weights for emptiness
                        // covers bmis too.
                        ArrayList bmis = new ArrayList<>();
                        for (BmiRecord bmiRecord : (ArrayList<BmiRecord>) records)
                        {
                            // Truncated toward zero before comparing: weights of 70.9 and 82.2
                            // show as 70 and 82.
                            weights.add((int)bmiRecord.weight);
                            bmis.add((int)bmiRecord.bmi);
                        }

                        // Collections.max and min throw on an empty collection, so the empty case
                        // writes "0" instead.
                        if (!weights.isEmpty())
                        {
                            bmiBinding.mTvMaxWeight.setText(String.valueOf(Collections.max(weights)));
                            bmiBinding.mTvMinWeight.setText(String.valueOf(Collections.min(weights)));
                            bmiBinding.mTvMaxBMI.setText(String.valueOf(Collections.max(bmis)));
                            bmiBinding.mTvMinBMI.setText(String.valueOf(Collections.min(bmis)));
                        }else
                        {
                            // With no records, all four summaries read 0.
                            bmiBinding.mTvMaxWeight.setText("0");
                            bmiBinding.mTvMinWeight.setText("0");
                            bmiBinding.mTvMaxBMI.setText("0");
                            bmiBinding.mTvMinBMI.setText("0");
                        }

                        // Notify adapter about data changes
                        adapter.notifyDataSetChanged();
                        // Update the chart data and visibility
                        populateChart(BMITrackerActivity.this);
                        // With no records the chart becomes INVISIBLE, keeping its space in the
                        // layout, and the no-data view is shown in its place.
                        barChart.setVisibility(records.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                        ((ActivityBmiTrackerBinding) binding).mViewNoData
                                .setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
        );
    }

    // Inflate the export menu
    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates menu_export into the toolbar menu; returning true lets the menu be shown.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_export, menu);
        return true;
    }

    /**
     * Returns true for every item, so items matched by neither branch are still consumed here.
     */
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Handle item selection
        int id = item.getItemId();
        // The home (up) button behaves like the back button.
        if (id == android.R.id.home)
        {
            // Handle the back button press
            onBackPressed();
        }
        // Shows the progress bar and queues an ExportCsvTask on the same runner as the record
        // load.
        if (id == R.id.menu_export_file)
        {
            ((ActivityBmiTrackerBinding) binding).mProgressBar.setVisibility(View.VISIBLE);
            taskRunner.execute(
                    new ExportCsvTask(this));
        }
        // Returned even when no branch matched.
        return true;
    }

    /**
     * The Lottie animation is paused while the screen is not in the foreground.
     */
    @Override
    public final void onPause() {
        ((ActivityBmiTrackerBinding) binding).mLottieAnimationView.pauseAnimation();
        // Called after the animation is paused.
        super.onPause();
    }

    /**
     * Resumes the animation paused in onPause.
     */
    @Override
    public final void onResume() {
        ((ActivityBmiTrackerBinding) binding).mLottieAnimationView.resumeAnimation();
        // Called after the animation resumes.
        super.onResume();
    }
}
