/*
 * Passes debounced clicks on the type label to NewsList.newsTypeLabelDidClick, which closes the
 * language panel and may open the type picker.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NewsTypeLabelClickListener extends DebouncingOnClickListener {
    public final NewsList target;
    
    public NewsTypeLabelClickListener(NewsList target) {
        this.target = target;
    }
    
    @Override
    public final void doClick(View view) {
        target.newsTypeLabelDidClick();
    }
}
