package com.brabetix.streaming.buysell;

import android.view.KeyEvent;
import android.view.View;

import com.brabetix.streaming.realtime.quote.view.QuoteFragment;

/**
 * Key handler of the realtime quote's search field (kind 2, the only one built): Enter searches
 * the typed symbol once, on key down; other keys go on to the field.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final QuoteFragment fragment;
    public final int kind;

    public SearchKeyListener(QuoteFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            QuoteFragment.searchFromInput(fragment);
        }
        return true;
    }
}
