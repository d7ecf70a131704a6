/*
 * Forwards a debounced back click to whichever of three screens built it: the phone-number edit
 * screen or either OTP verification screen. Each constructor sets exactly one target field and
 * leaves the other two null, and doClick checks them in a fixed order to pick the receiver.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {

    public final EditTelNoFragment fragment;

    public final VerifyOtpMigrationFragment migrationTarget;

    public final VerifyOtpRegisterFragment registerTarget;

    public BackClickListener(EditTelNoFragment editTelNoFragment) {
        this.fragment = editTelNoFragment;
        this.migrationTarget = null;
        this.registerTarget = null;
    }

    public BackClickListener(VerifyOtpMigrationFragment target) {
        this.fragment = null;
        this.migrationTarget = target;
        this.registerTarget = null;
    }

    public BackClickListener(VerifyOtpRegisterFragment target) {
        this.fragment = null;
        this.migrationTarget = null;
        this.registerTarget = target;
    }

    /**
     * The migration target is checked first, then the register target; when both are null, the
     * listener came from the EditTelNoFragment constructor, so the edit screen receives the click.
     */
    @Override
    public final void doClick(View view) {
        if (this.migrationTarget != null) {
            this.migrationTarget.clickBack(view);
            return;
        }
        if (this.registerTarget != null) {
            this.registerTarget.clickBack(view);
            return;
        }
        this.fragment.clickBack(view);
    }
}
