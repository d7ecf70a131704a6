/*
 * Debounced click handler for the country-code label; it opens the phone-number edit screen's
 * country picker through clickCountryCode and drops the view.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CountryCodeClickListener extends DebouncingOnClickListener {

    public final EditTelNoFragment fragment;

    public CountryCodeClickListener(EditTelNoFragment editTelNoFragment) {
        this.fragment = editTelNoFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.clickCountryCode();
    }
}
