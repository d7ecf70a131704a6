/*
 * Passes debounced clicks on the Thai flag to NewsList.thFlagDidClick, which switches the news
 * language to "TH" and reloads.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ThFlagClickListener extends DebouncingOnClickListener {
    public final NewsList target;
    
    public ThFlagClickListener(NewsList target) {
        this.target = target;
    }
    
    @Override
    public final void doClick(View view) {
        target.thFlagDidClick();
    }
}
