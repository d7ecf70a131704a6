package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends close-button taps to closeActivity(). The debouncing base class drops rapid repeat taps.
 */
public final class CloseClickListener extends DebouncingOnClickListener {
    public final PopupAnnouncementImageActivity activity;

    public CloseClickListener(PopupAnnouncementImageActivity sourceActivity) {
        this.activity = sourceActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.closeActivity();
    }
}
