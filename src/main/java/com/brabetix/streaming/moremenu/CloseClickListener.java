package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends close-button taps to closeActivity() of the zoom-pan or popup announcement activity.
 * The debouncing base class drops rapid repeat taps.
 */
public final class CloseClickListener extends DebouncingOnClickListener {
    public final ImageViewZoomPanActivity activity;
    public final PopupAnnouncementImageActivity popupActivity;

    public CloseClickListener(ImageViewZoomPanActivity target) {
        super();
        this.activity = target;
        this.popupActivity = null;
    }

    public CloseClickListener(PopupAnnouncementImageActivity sourceActivity) {
        this.activity = null;
        this.popupActivity = sourceActivity;
    }

    @Override
    public final void doClick(View p0) {
        if (popupActivity != null) {
            popupActivity.closeActivity();
        } else {
            activity.closeActivity();
        }
    }
}
