/*
 * An MPAndroidChart marker that, for each highlighted entry, takes the text at the entry's x index
 * from the given labels list. It puts that text in its TextView before the base class refreshes
 * the marker.
 */
package marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import velbevik.bpmonitor.bptracker.bloodpressure.R;

import java.util.ArrayList;

/**
 * Chart marker: shows the label of the highlighted bar (labels run in the bars' order).
 */
public class BalloonMarker extends MarkerView {
    public final ArrayList<String> labels;
    public final TextView contentText;

    public BalloonMarker(Context context, ArrayList<String> labels) {
        super(context, R.layout.view_chart_marker);
        this.labels = labels;
        contentText = findViewById(R.id.mTvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is cast to int, so entries must sit at whole x positions matching list indexes; for
        // example, x = 2.0 shows labels.get(2).
        contentText.setText(labels.get((int) e.getX()));
        // This runs after setText, so the base class works with the new text.
        super.refreshContent(e, highlight);
    }
}
