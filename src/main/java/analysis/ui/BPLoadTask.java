/*
 * Loads all blood pressure records from the database off the main thread, then redraws the
 * analysis screen from them. The redraw covers the highest and lowest systolic and diastolic
 * values, a pie chart with one slice per category summary, the category list and the no-data view.
 * run writes into the activity's records, summaries, pieChart, adapter and binding, so all of
 * these must already exist when it is called. Category summaries are built twice from the same
 * records, once for the chart slices and once for the list.
 */
package analysis.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.binding.BPAnalysisBinding;
import app.data.DatabaseHelper;
import model.BloodPressureRecord;
import model.CategorySummary;
import tasks.TaskRunner;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.analysis.BPAnalysisActivity;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


    /**
     * doInBackground fills loadedRecords. run copies them into the activity and rebuilds
     * the max/min texts, the pie chart and the category list.
     */
    public final class BPLoadTask extends TaskRunner.BackgroundTask {
        public final BPAnalysisActivity activity;
        /**
         * Written only by doInBackground and read only by run, so it is the handoff between the
         * two steps.
         */
        public ArrayList<BloodPressureRecord> loadedRecords = new ArrayList<>();

        public BPLoadTask(BPAnalysisActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doInBackground() {
            DatabaseHelper helper = DatabaseHelper.getInstance(activity);
            // addAll appends and loadedRecords is never cleared, so each load needs a new task.
            loadedRecords.addAll(helper.getBloodPressureRecords());
        }

        @Override
        public final void run() {
            if (activity.isFinishing()) {
                return;
            }
            // Clearing first makes this a replacement rather than an append, so the chart and list
            // never show records from an earlier load twice.
            activity.records.clear();
            activity.records.addAll(loadedRecords);

            List<Integer> systolics = new ArrayList<>();
            List<Integer> diastolics = new ArrayList<>();
            for (BloodPressureRecord item : activity.records) {
                systolics.add(item.systolic);
                diastolics.add(item.diastolic);
            }

            // Both lists come from the same records, so they are empty together and one check
            // covers both; Collections.max throws on an empty list, which is why "0" is shown
            // instead.
            if (!diastolics.isEmpty()) {
                ((BPAnalysisBinding) activity.binding).mTvMaxValueSystolic.setText(String.valueOf(Collections.max(systolics)));
                ((BPAnalysisBinding) activity.binding).mTvMaxValueDiastolic.setText(String.valueOf(Collections.max(diastolics)));
            } else {
                ((BPAnalysisBinding) activity.binding).mTvMaxValueSystolic.setText("0");
                ((BPAnalysisBinding) activity.binding).mTvMaxValueDiastolic.setText("0");
            }

            // These lists are built from the same records as the max lists; for systolic values
            // 120, 135 and 110 the min text shows 110 and the max text above shows 135.
            List<Integer> minSystolics = new ArrayList<>();
            List<Integer> minDiastolics = new ArrayList<>();
            if (!activity.records.isEmpty()) {
                for (BloodPressureRecord item : activity.records) {
                    minSystolics.add(item.systolic);
                    minDiastolics.add(item.diastolic);
                }
                ((BPAnalysisBinding) activity.binding).mTvMinValueSystolic.setText(String.valueOf(Collections.min(minSystolics)));
                ((BPAnalysisBinding) activity.binding).mTvMinValueDiastolic.setText(String.valueOf(Collections.min(minDiastolics)));
            } else {
                ((BPAnalysisBinding) activity.binding).mTvMinValueSystolic.setText("0");
                ((BPAnalysisBinding) activity.binding).mTvMinValueDiastolic.setText("0");
            }

            activity.pieChart.setTransparentCircleColor(Color.WHITE);
            activity.pieChart.setTransparentCircleAlpha(110);

            // Both radii are percentages of the chart radius, so a ring 6 percent wide of
            // semi-transparent white (alpha 110 out of 255) frames the 50 percent hole.
            activity.pieChart.setHoleRadius(50f);
            activity.pieChart.setTransparentCircleRadius(56f);

            activity.pieChart.setHoleColor(Color.WHITE);


            activity.pieChart.setDrawEntryLabels(true);

            activity.pieChart.setContentDescription("");

            Legend legend = activity.pieChart.getLegend();
            // The legend and description are hidden because each slice's name is drawn on the
            // slice itself as an entry label.
            legend.setEnabled(false);
            activity.pieChart.getDescription().setEnabled(false);


            activity.pieChart.setDrawCenterText(true);

            activity.pieChart.setDrawHoleEnabled(true);
            activity.pieChart.setRotationAngle(0);
            activity.pieChart.setRotationEnabled(true);
            activity.pieChart.setHighlightPerTapEnabled(true);


            activity.pieChart.setEntryLabelColor(Color.WHITE);
            activity.pieChart.setEntryLabelTextSize(18f);
            Typeface labelTypeface = ResourcesCompat.getFont(activity, R.font.assistant_bold);
            activity.pieChart.setEntryLabelTypeface(labelTypeface);

            // The activity receives the slice-selection callbacks, so it must implement the
            // chart's value-selected listener.
            activity.pieChart.setOnChartValueSelectedListener(activity);

            List<CategorySummary> summaries = BPAnalysisActivity.buildCategorySummaries(activity, activity.records);
            ArrayList<PieEntry> pieEntries = new ArrayList<>();
            // Each summary becomes one slice sized by its count and labelled with its name; counts
            // 3 and 1 give slices of 75 and 25 percent.
            for (int i = 0; i < summaries.size(); i++) {
                float count = summaries.get(i).count;
                String title = summaries.get(i).name;
                pieEntries.add(new PieEntry(count, title));
            }
            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            dataSet.setDrawIcons(false);
            dataSet.setSliceSpace(0f);
            dataSet.setIconsOffset(new MPPointF(0f, 40f));
            dataSet.setSelectionShift(8f);

            // Colors are added in the same order as the entries, so the i-th color paints the i-th
            // summary's slice; each colorResId is resolved through the activity.
            ArrayList<Integer> colors = new ArrayList<>();
            for (CategorySummary item : summaries) {
                int value = item.colorResId;
                colors.add(ContextCompat.getColor(activity, value));
            }
            dataSet.setColors(colors);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.notifyDataChanged();
            Typeface valueTypeface = ResourcesCompat.getFont(activity, R.font.assistant_extra_bold);
            data.setValueFormatter(new BPAnalysisActivity.BPValueFormatter());
            data.setValueTextColor(ContextCompat.getColor(activity, R.color.color_text));
            data.setValueTypeface(valueTypeface);
            activity.pieChart.setData(data);
            // Passing null clears any highlighted slice, so a selection made on earlier data does
            // not carry over to the new chart.
            activity.pieChart.highlightValues(null);
            activity.pieChart.invalidate();
            activity.pieChart.invalidate();

            // The list gets its own freshly built summaries from the same records, and
            // notifyDataSetChanged then rebinds every visible row.
            activity.summaries.clear();
            activity.summaries.addAll(BPAnalysisActivity.buildCategorySummaries(activity, activity.records));
            activity.adapter.notifyDataSetChanged();
            ((BPAnalysisBinding) activity.binding).mViewNoData.setVisibility(!activity.records.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
