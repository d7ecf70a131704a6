package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the enable check box to changeSettingData of the item.
 */
public final class ChangeSettingClickListener extends DebouncingOnClickListener {

    public final NotiNewsCriteriaItem item;

    public ChangeSettingClickListener(NotiNewsCriteriaItem item) {
        this.item = item;
    }

    @Override
    public final void doClick(View view) {
        item.changeSettingData();
    }
}
