package com.brabetix.streaming.customize.data;

import android.graphics.Bitmap;

/**
 * The broker customization's shared state (the theme logo), made on first use; logout drops it by
 * clearing data.
 */
public final class CustomizeDataHolder {
    public static CustomizeDataHolder data;

    public Bitmap themeLogo;

    public static CustomizeDataHolder getInstance() {
        if (data == null) {
            data = new CustomizeDataHolder();
        }
        return data;
    }
}
