// Stand-in for com.github.mikephil.charting.data.PieDataSet (MPAndroidChart is not served here):
// slice spacing and selection shift are accepted; nothing is drawn, so they are not kept.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /**
     * Dropped here; the real one keeps it, clamped to 0–20 dp.
     */
    public void setSliceSpace(float spaceDp) {
    }

    public void setSelectionShift(float shiftDp) {
    }
}
