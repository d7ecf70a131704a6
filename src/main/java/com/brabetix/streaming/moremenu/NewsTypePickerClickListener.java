/*
 * Passes debounced clicks on the type-picker icon to NewsList.newsTypePickerDidClick, which closes
 * the language panel and may open the picker.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NewsTypePickerClickListener extends DebouncingOnClickListener {
    public final NewsList target;
    
    public NewsTypePickerClickListener(NewsList target) {
        this.target = target;
    }
    
    @Override
    public final void doClick(View view) {
        target.newsTypePickerDidClick();
    }
}
