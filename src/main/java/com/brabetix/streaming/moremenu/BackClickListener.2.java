package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced back-button clicks to back; rapid repeat clicks are ignored.
 */
public final class BackClickListener extends DebouncingOnClickListener {
    public final NewsList target;
    
    public BackClickListener(NewsList target) {
        this.target = target;
    }
    
    @Override
    public final void doClick(View view) {
        target.back();
    }
}
