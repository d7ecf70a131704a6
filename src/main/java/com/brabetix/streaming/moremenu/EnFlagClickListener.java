/*
 * Passes debounced clicks on the English flag to NewsList.enFlagDidClick, which switches the news
 * language to "EN" and reloads.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EnFlagClickListener extends DebouncingOnClickListener {
    public final NewsList target;
    
    public EnFlagClickListener(NewsList target) {
        this.target = target;
    }
    
    @Override
    public final void doClick(View view) {
        target.enFlagDidClick();
    }
}
