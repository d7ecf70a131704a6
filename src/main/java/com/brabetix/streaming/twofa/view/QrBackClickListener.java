/*
 * Debounced click handler that calls clickBack on the QR login screen, which asks its navigator to
 * go back; the view argument is unused.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class QrBackClickListener extends DebouncingOnClickListener {

    public final LoginPcByQrCodeFragment fragment;

    public QrBackClickListener(LoginPcByQrCodeFragment loginPcByQrCodeFragment) {
        this.fragment = loginPcByQrCodeFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.clickBack();
    }
}
