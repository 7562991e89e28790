// Stand-in for com.github.mikephil.charting.interfaces.datasets.IDataSet (MPAndroidChart is not
// served here): read access to a data set's entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);
}
