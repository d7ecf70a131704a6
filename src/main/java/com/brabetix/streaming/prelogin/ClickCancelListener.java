/*
 * Invokes the dialog fragment's clickCancel on a click, which dismisses it and notifies the cancel
 * callback; repeat clicks are debounced.
 */
package com.brabetix.streaming.prelogin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickCancelListener extends DebouncingOnClickListener {
    public final ForceChangePINDialogFragment target;

    public ClickCancelListener(ForceChangePINDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.clickCancel();
    }
}
