// Stand-in for the MPAndroidChart library (not served by the registries here), written from its callers:
// one pie slice value.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() { return getY(); }
}
