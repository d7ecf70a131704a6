/*
 * Routes a debounced tap on the delete button to the fragment's deleteScreener, which asks for
 * confirmation first.
 */
package com.brabetix.streaming.moremenu.stockscreener.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteClickListener extends DebouncingOnClickListener {
    public final AddScreenerFragment fragment;

    public DeleteClickListener(AddScreenerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.deleteScreener();
    }
}
