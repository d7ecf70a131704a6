// Stand-in for the MPAndroidChart library (not served by the registries here), written from its callers:
// the one data set of a pie chart.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet set) {
        addDataSet(set);
    }

    public PieDataSet getDataSet() { return mDataSets.isEmpty() ? null : mDataSets.get(0); }
}
