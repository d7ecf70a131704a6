/*
 * Invokes the dialog fragment's clickSubmit on a click; the debouncing base class drops quick
 * repeats, and clickSubmit also disables the button itself.
 */
package com.brabetix.streaming.prelogin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickSubmitListener extends DebouncingOnClickListener {
    public final ForceChangePINDialogFragment target;

    public ClickSubmitListener(ForceChangePINDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        this.target.clickSubmit();
    }
}
