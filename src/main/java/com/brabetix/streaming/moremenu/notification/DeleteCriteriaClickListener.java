package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the delete icon to clickDeleteCriteria of the news or price
 * criteria item.
 */
public final class DeleteCriteriaClickListener extends DebouncingOnClickListener {

    public final NotiNewsCriteriaItem item;
    public final NotiPriceCriteriaItem target;

    public DeleteCriteriaClickListener(NotiNewsCriteriaItem item) {
        this.item = item;
        this.target = null;
    }

    public DeleteCriteriaClickListener(NotiPriceCriteriaItem target) {
        this.item = null;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        if (target != null) {
            target.clickDeleteCriteria();
        } else {
            item.clickDeleteCriteria();
        }
    }

}
