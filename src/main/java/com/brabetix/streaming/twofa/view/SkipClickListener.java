/*
 * Delivers a debounced skip click to the one screen it was built for: the phone-number edit screen
 * or either OTP verification screen. Exactly one target field is non-null, chosen by the
 * constructor.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SkipClickListener extends DebouncingOnClickListener {

    public final EditTelNoFragment fragment;

    public final VerifyOtpMigrationFragment migrationTarget;

    public final VerifyOtpRegisterFragment registerTarget;

    public SkipClickListener(EditTelNoFragment editTelNoFragment) {
        this.fragment = editTelNoFragment;
        this.migrationTarget = null;
        this.registerTarget = null;
    }

    public SkipClickListener(VerifyOtpMigrationFragment target) {
        this.fragment = null;
        this.migrationTarget = target;
        this.registerTarget = null;
    }

    public SkipClickListener(VerifyOtpRegisterFragment target) {
        this.fragment = null;
        this.migrationTarget = null;
        this.registerTarget = target;
    }

    /**
     * The migration target is tried first, then the register target. If neither is set, the edit
     * screen's clickSkip runs, which hides the keyboard and asks the navigator to skip or to
     * advance.
     */
    @Override
    public final void doClick(View view) {
        if (this.migrationTarget != null) {
            this.migrationTarget.clickSkip(view);
            return;
        }
        if (this.registerTarget != null) {
            this.registerTarget.clickSkip(view);
            return;
        }
        this.fragment.clickSkip(view);
    }
}
