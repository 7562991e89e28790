// Stand-in for com.github.mikephil.charting.components.MarkerView (MPAndroidChart is not served
// here): a RelativeLayout holding the given layout, shown by a chart over a highlighted value.
// The stand-in charts never draw it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout implements IMarker {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Subclasses fill their views for the entry; with nothing drawn there is no more to do. */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
