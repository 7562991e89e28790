package analysis.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.binding.BPAnalysisBinding;
import app.data.DatabaseHelper;
import app.model.BloodPressureRecord;
import app.model.CategorySummary;
import app.tasks.AdLoader;

import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.analysis.BPAnalysisActivity;

import g4.j_2;
import g4.k_2;
import g4.l_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import n4.g_2;

    /**
     * doInBackground loads records into entries. run copies them into the activity and rebuilds
     * the max/min texts, the pie chart and the category list.
     */
    public final class BPLoadListener extends AdLoader.AdTask {
        public final BPAnalysisActivity activity;
        public ArrayList<BloodPressureRecord> entries = new ArrayList<>();

        public BPLoadListener(BPAnalysisActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doInBackground() {
            DatabaseHelper helper = DatabaseHelper.getInstance(activity);
            // addAll appends and entries is never cleared, so each load needs a fresh instance.
            entries.addAll(helper.getBloodPressureRecords());
        }

        @Override
        public final void run() {
            if (activity.isFinishing()) {
                return;
            }
            // Clearing first replaces the activity's records instead of adding to them.
            activity.records.clear();
            activity.records.addAll(entries);

            List<Integer> systolics = new ArrayList<>();
            List<Integer> diastolics = new ArrayList<>();
            for (BloodPressureRecord item : activity.records) {
                systolics.add(item.systolic);
                diastolics.add(item.diastolic);
            }

            // Collections.max throws on an empty list, so "0" is shown instead. Both lists always
            // have the same size.
            if (!diastolics.isEmpty()) {
                ((BPAnalysisBinding) activity.binding).maxSystolicText.setText(String.valueOf(Collections.max(systolics)));
                ((BPAnalysisBinding) activity.binding).maxDiastolicText.setText(String.valueOf(Collections.max(diastolics)));
            } else {
                ((BPAnalysisBinding) activity.binding).maxSystolicText.setText("0");
                ((BPAnalysisBinding) activity.binding).maxDiastolicText.setText("0");
            }

            List<Integer> systolics1 = new ArrayList<>();
            List<Integer> diastolics1 = new ArrayList<>();
            // Same guard for Collections.min. The values are collected again into separate lists.
            if (!activity.records.isEmpty()) {
                for (BloodPressureRecord item : activity.records) {
                    systolics1.add(item.systolic);
                    diastolics1.add(item.diastolic);
                }
                ((BPAnalysisBinding) activity.binding).minSystolicText.setText(String.valueOf(Collections.min(systolics1)));
                ((BPAnalysisBinding) activity.binding).minDiastolicText.setText(String.valueOf(Collections.min(diastolics1)));
            } else {
                ((BPAnalysisBinding) activity.binding).minSystolicText.setText("0");
                ((BPAnalysisBinding) activity.binding).minDiastolicText.setText("0");
            }

            activity.pieChart.setTransparentCircleColor(Color.WHITE);
            // 110 of 255, a partly see-through ring.
            activity.pieChart.setTransparentCircleAlpha(110);

            activity.pieChart.setHoleRadius(50f);
            // The ring at 56 sits just outside the hole at 50, leaving a band 6 wide.
            activity.pieChart.setTransparentCircleRadius(56f);

            activity.pieChart.setHoleColor(Color.WHITE);


            activity.pieChart.setDrawEntryLabels(true);

            activity.pieChart.setContentDescription("");

            f4.b_2 legend = activity.pieChart.getLegend();
            legend.a = false;
            activity.pieChart.getDescription().a = false;


            activity.pieChart.setDrawCenterText(true);

            activity.pieChart.setDrawHoleEnabled(true);
            activity.pieChart.setRotationAngle(0);
            activity.pieChart.setRotationEnabled(true);
            activity.pieChart.setHighlightPerTapEnabled(true);


            activity.pieChart.setEntryLabelColor(Color.WHITE);
            activity.pieChart.setEntryLabelTextSize(18f);
            Typeface tf = ResourcesCompat.getFont(activity, R.font.assistant_bold);
            activity.pieChart.setEntryLabelTypeface(tf);

            // The activity itself receives slice selection callbacks.
            activity.pieChart.setOnChartValueSelectedListener(activity);

            // One slice per summary, with count as the value and name as the label.
            List<CategorySummary> summaries = BPAnalysisActivity.buildCategorySummaries(activity, activity.records);
            ArrayList<l_2> entries = new ArrayList<>();
            for (int i = 0; i < summaries.size(); i++) {
                float count = summaries.get(i).count;
                String title = summaries.get(i).name;
                entries.add(new l_2(count, title));
            }
            k_2 dataSet = new k_2( entries);
            dataSet.l = false;
            dataSet.u = g_2.c(0f);
            n4.d offset = new n4.d(0f, 40f);
            dataSet.m.b = offset.b;
            dataSet.m.c = offset.c;
            dataSet.v = g_2.c(8f);

            ArrayList<Integer> colors = new ArrayList<>();
            // Colors are added in summary order, so slice i gets summary i's color.
            for (CategorySummary item : summaries) {
                int value = item.colorResId;
                // Converts the resource id into a color int.
                colors.add(ContextCompat.getColor(activity, value));
            }
            dataSet.a = colors;
            j_2 data = new j_2(dataSet);
            data.j(new h4.c_2());
            data.l();
            Typeface tf1 = ResourcesCompat.getFont(activity, R.font.assistant_extra_bold);
            data.j(new BPAnalysisActivity.BPValueFormatter());
            data.k(ContextCompat.getColor(activity, R.color.color_text));
            data.m(tf1);
            activity.pieChart.setData(data);
            activity.pieChart.M = null;
            activity.pieChart.setLastHighlighted(null);
            activity.pieChart.invalidate();
            activity.pieChart.invalidate();

            activity.summaries.clear();
            // Rebuilt from the same records, so the list shows the same categories as the chart.
            activity.summaries.addAll(BPAnalysisActivity.buildCategorySummaries(activity, activity.records));
            // Redraws every row. The empty view is shown only when there are no records.
            activity.adapter.notifyDataSetChanged();
            ((BPAnalysisBinding) activity.binding).emptyView.setVisibility(!activity.records.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
