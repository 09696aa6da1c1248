// Stand-in for MPAndroidChart's LineData: the data sets shown by a line chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> mDataSets = new ArrayList<>();

    public List<LineDataSet> getDataSets() {
        return mDataSets;
    }

    public void addDataSet(LineDataSet dataSet) {
        if (dataSet != null) mDataSets.add(dataSet);
    }

    public void clearValues() {
        mDataSets.clear();
    }
}
