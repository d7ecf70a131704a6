/*
 * Debounced click handler that calls clickClose on the QR login screen it was built with, ignoring
 * the clicked view.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseClickListener extends DebouncingOnClickListener {

    public final LoginPcByQrCodeFragment fragment;

    public CloseClickListener(LoginPcByQrCodeFragment loginPcByQrCodeFragment) {
        this.fragment = loginPcByQrCodeFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.clickClose();
    }
}
