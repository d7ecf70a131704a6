/*
 * Routes a debounced tap on the save control to the fragment's doSave.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SaveClickListener extends DebouncingOnClickListener {
    public final AddScreenerFragment fragment;

    public SaveClickListener(AddScreenerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.doSave();
    }
}
