package com.brabetix.streaming.util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.menu2.MainActivityVisibilityCallback;
import app.web.InsetsEvent;

/**
 * Keeps an edge-to-edge view's content clear of the system bars, the display cutout and the
 * keyboard by padding it with their insets, then reports the insets to the callback, if any.
 */
public final class InsetsApplyListener implements OnApplyWindowInsetsListener {
    public final MainActivityVisibilityCallback callback;
    public final int kind;

    public InsetsApplyListener(MainActivityVisibilityCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.ime());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        if (callback != null) {
            callback.accept(new InsetsEvent(insets));
        }
        return WindowInsetsCompat.CONSUMED;
    }
}
