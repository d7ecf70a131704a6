package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the enable check box to changeSettingData of the news or price
 * criteria item.
 */
public final class ChangeSettingClickListener extends DebouncingOnClickListener {

    public final NotiNewsCriteriaItem item;
    public final NotiPriceCriteriaItem target;

    public ChangeSettingClickListener(NotiNewsCriteriaItem item) {
        this.item = item;
        this.target = null;
    }

    public ChangeSettingClickListener(NotiPriceCriteriaItem target) {
        this.item = null;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        if (target != null) {
            target.changeSettingData();
        } else {
            item.changeSettingData();
        }
    }
}
