/*
 * Forwards clicks on the language button to NewsList.changeLanguageButtonDidClick, and does so
 * only for the clicks that the debouncing base class lets through.
 */
package com.brabetix.streaming.moremenu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChangeLanguageClickListener extends DebouncingOnClickListener {
    public final NewsList target;
    
    public ChangeLanguageClickListener(NewsList target) {
        this.target = target;
    }
    
    @Override
    public final void doClick(View view) {
        target.changeLanguageButtonDidClick();
    }
}
