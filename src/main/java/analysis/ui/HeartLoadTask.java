/*
 * Two-step load of the heart-rate analysis screen: doInBackground fills loadedRecords from the
 * database, and run, called afterwards, applies them to the activity. run replaces
 * activity.records, computes the summary numbers, configures and fills the pie chart from
 * buildRangeSummaries, and hands the same summaries to the list adapter. The activity's records,
 * summaries, pieChart and adapter are shared state that run rewrites in place.
 */
package analysis.ui;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.binding.HeartAnalysisBinding;
import app.data.DatabaseHelper;
import model.CategorySummary;
import model.HeartRecord;
import tasks.TaskRunner;
import velbevik.bpmonitor.bptracker.bloodpressure.R;
import velbevik.bpmonitor.bptracker.bloodpressure.ui.analysis.HeartAnalysisActivity;

/**
 * doInBackground loads the heart records. run copies them into the activity and rebuilds the
 * max/min/average texts, the pie chart (one slice per non-empty range) and the range list.
 */
public final class HeartLoadTask extends TaskRunner.BackgroundTask {
    public final HeartAnalysisActivity activity;
    /**
     * Only doInBackground fills this list; run copies it, so the activity never shares this list
     * object.
     */
    public ArrayList<HeartRecord> loadedRecords = new ArrayList<>();

    public HeartLoadTask(HeartAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doInBackground() {
        loadedRecords.addAll(DatabaseHelper.getInstance(activity).queryHeartList());
    }

    @Override
    public final void run() {
        // Skips all view work when the activity is closing, which leaves its records unchanged.
        if (activity.isFinishing()) {
            return;
        }
        activity.records.clear();
        activity.records.addAll(loadedRecords);
        HeartAnalysisBinding binding = (HeartAnalysisBinding) activity.binding;

        // The same int-truncated figures as the tracker screen, "0" when there are no records.
        List<Integer> rates = new ArrayList<>();
        int total = 0;
        for (HeartRecord item : activity.records) {
            rates.add((int) item.bpm);
            // Each bpm is truncated for max and min, but the running total adds the fractional
            // value before truncating. Example: readings of 72.6 and 80.5 give rates 72 and 80,
            // and the total goes (int)72.6 = 72, then (int)152.5 = 152, so the average is 152 / 2
            // = 76 by integer division.
            total = (int) ((float) total + item.bpm);
        }
        binding.mTvMaxNum.setText(rates.isEmpty() ? "0" : String.valueOf(Collections.max(rates)));
        binding.mTvMinNum.setText(rates.isEmpty() ? "0" : String.valueOf(Collections.min(rates)));
        binding.mTvAverageNum.setText(rates.isEmpty() ? "0" : String.valueOf(total / rates.size()));

        activity.pieChart.setHoleColor(Color.WHITE);
        activity.pieChart.setEntryLabelColor(Color.WHITE);
        activity.pieChart.getLegend().setEnabled(false);
        activity.pieChart.getDescription().setEnabled(false);
        // The activity receives slice taps.
        activity.pieChart.setOnChartValueSelectedListener(activity);

        List<CategorySummary> summaries = HeartAnalysisActivity.buildRangeSummaries(activity, activity.records);
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (CategorySummary item : summaries) {
            pieEntries.add(new PieEntry(item.count, item.name));
            // Each summary gives one slice, sized by item.count, with its colour resolved from the
            // summary's colour resource, so entries and colours stay index-aligned.
            colors.add(ContextCompat.getColor(activity, item.colorResId));
        }
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(activity.new HeartValueFormatter());
        data.setValueTextColor(ContextCompat.getColor(activity, R.color.color_text));
        data.setValueTypeface(ResourcesCompat.getFont(activity, R.font.assistant_extra_bold));
        activity.pieChart.setData(data);
        // Clears any earlier slice selection, since the data set was just replaced.
        activity.pieChart.highlightValues(null);
        activity.pieChart.invalidate();

        // The list shows the same ranges as the chart; the empty view only when there are no records.
        activity.summaries.clear();
        activity.summaries.addAll(summaries);
        activity.adapter.notifyDataSetChanged();
        binding.mViewNoData.setVisibility(activity.records.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
