package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {
    public final ImageViewZoomPanActivity activity;

    public CloseClickListener(ImageViewZoomPanActivity target) {
        super();
        this.activity = target;
    }

    @Override
    public final void doClick(View p0) {
        activity.closeActivity();
    }
}
