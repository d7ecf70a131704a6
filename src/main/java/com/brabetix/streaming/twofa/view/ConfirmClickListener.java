/*
 * Routes a debounced confirm click to one of three screens: the phone-number edit screen or either
 * OTP verification screen. Only one of the three target fields is non-null, set by the constructor
 * used, so the click reaches exactly one clickConfirm.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConfirmClickListener extends DebouncingOnClickListener {

    public final EditTelNoFragment fragment;

    public final VerifyOtpMigrationFragment migrationTarget;

    public final VerifyOtpRegisterFragment registerTarget;

    public ConfirmClickListener(EditTelNoFragment editTelNoFragment) {
        this.fragment = editTelNoFragment;
        this.migrationTarget = null;
        this.registerTarget = null;
    }

    public ConfirmClickListener(VerifyOtpMigrationFragment target) {
        this.fragment = null;
        this.migrationTarget = target;
        this.registerTarget = null;
    }

    public ConfirmClickListener(VerifyOtpRegisterFragment target) {
        this.fragment = null;
        this.migrationTarget = null;
        this.registerTarget = target;
    }

    /**
     * The checks run in the order migration, register, then the edit screen; the last call relies
     * on the EditTelNoFragment constructor having been used.
     */
    @Override
    public final void doClick(View view) {
        if (this.migrationTarget != null) {
            this.migrationTarget.clickConfirm(view);
            return;
        }
        if (this.registerTarget != null) {
            this.registerTarget.clickConfirm(view);
            return;
        }
        this.fragment.clickConfirm(view);
    }
}
