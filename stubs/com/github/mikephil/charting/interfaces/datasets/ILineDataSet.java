// Stand-in for the MPAndroidChart library (not served by the registries here), written from its callers:
// a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
