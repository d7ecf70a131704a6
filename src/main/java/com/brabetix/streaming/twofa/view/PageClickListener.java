/*
 * Sends a debounced tap on a page background to one of two screens, the phone-number edit screen
 * or the OTP migration screen; the constructor used decides which field is non-null.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PageClickListener extends DebouncingOnClickListener {

    public final EditTelNoFragment fragment;

    public final VerifyOtpMigrationFragment migrationTarget;

    public PageClickListener(EditTelNoFragment editTelNoFragment) {
        this.fragment = editTelNoFragment;
        this.migrationTarget = null;
    }

    public PageClickListener(VerifyOtpMigrationFragment target) {
        this.fragment = null;
        this.migrationTarget = target;
    }

    /**
     * The migration target wins when it is set; otherwise the edit screen's clickPageEditTelNo
     * hides the keyboard.
     */
    @Override
    public final void doClick(View view) {
        if (this.migrationTarget != null) {
            this.migrationTarget.clickPageVerifyOtp(view);
            return;
        }
        this.fragment.clickPageEditTelNo(view);
    }
}
