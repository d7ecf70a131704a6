/*
 * Relays a debounced tap on the continue button to the intro fragment's clickContinue, dropping
 * the view since that method picks the next screen from the fragment's own data.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MigrationIntroFragment_ViewBinding$ContinueClickListener extends DebouncingOnClickListener {
    public final MigrationIntroFragment fragment;

    public MigrationIntroFragment_ViewBinding$ContinueClickListener(final MigrationIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(final View view) {
        this.fragment.clickContinue();
    }
}
