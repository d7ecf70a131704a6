/*
 * Click listener for the back button of the conditional-order tab host; each accepted click calls
 * backToMore on the fragment.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
    public final CondiSeosMainFragment target;

    public BackClickListener(CondiSeosMainFragment target) {
        this.target = target;
    }

    /**
     * The debouncing base class drops a quick repeat click, so a double tap does not run
     * backToMore twice.
     */
    @Override
    public final void doClick(View view) {
        target.backToMore();
    }
}
