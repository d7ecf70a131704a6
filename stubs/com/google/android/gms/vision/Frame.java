// Stand-in for Play Services Vision (not served by the registries here), written from its callers:
// an image to scan: an NV21 camera buffer of a given width and height, or a bitmap.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Frame {
    /** The frame's turn as one of the four quarter-turn constants (0 to 3). */
    public static final int ROTATION_90 = 1;

    private ByteBuffer imageData;
    private Bitmap bitmap;
    private int width;
    private int height;
    private int format;
    private int id;
    private long timestampMillis;
    private int rotation;

    private Frame() {}

    public ByteBuffer getGrayscaleImageData() { return imageData; }
    public Bitmap getBitmap() { return bitmap; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getFormat() { return format; }
    public int getId() { return id; }
    public long getTimestampMillis() { return timestampMillis; }
    public int getRotation() { return rotation; }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.imageData = data;
            frame.width = width;
            frame.height = height;
            frame.format = format;
            frame.bitmap = null;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            frame.imageData = null;
            frame.width = bitmap.getWidth();
            frame.height = bitmap.getHeight();
            return this;
        }

        public Builder setId(int id) { frame.id = id; return this; }
        public Builder setTimestampMillis(long millis) { frame.timestampMillis = millis; return this; }
        public Builder setRotation(int rotation) { frame.rotation = rotation; return this; }

        public Frame build() {
            if (frame.imageData == null && frame.bitmap == null) {
                throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
            }
            return frame;
        }
    }
}
