// Stand-in for Play Services Vision (not served by the registries here), written from its callers:
// a detector finds items in a frame: detect(frame) returns them at once; receiveFrame(frame) hands them to
// the processor that was set.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() { return true; }

    public void setProcessor(Processor<T> processor) { this.processor = processor; }

    public void receiveFrame(Frame frame) {
        SparseArray<T> items = detect(frame);
        Processor<T> current = processor;
        if (current != null) current.receiveDetections(new Detections<>(items));
    }

    public void release() {
        Processor<T> current = processor;
        processor = null;
        if (current != null) current.release();
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) { this.items = items; }

        public SparseArray<T> getDetectedItems() { return items; }
    }
}
