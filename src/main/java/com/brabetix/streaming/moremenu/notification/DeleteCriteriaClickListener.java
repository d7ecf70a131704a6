package com.brabetix.streaming.moremenu.notification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click on the delete icon to clickDeleteCriteria of the item.
 */
public final class DeleteCriteriaClickListener extends DebouncingOnClickListener {

    public final NotiNewsCriteriaItem item;

    public DeleteCriteriaClickListener(NotiNewsCriteriaItem item) {
        this.item = item;
    }

    @Override
    public final void doClick(View view) {
        item.clickDeleteCriteria();
    }

}
