/*
 * Binds only the continue button of MigrationIntroFragment, attaching a relay to clickContinue and
 * keeping the view so unbind can detach it. No fragment fields are set, so unbind clears just the
 * listener and both references, and it throws if called twice.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabetix.streaming.R;

public class MigrationIntroFragment_ViewBinding implements Unbinder {
    public MigrationIntroFragment fragment;

    public View continueView;

    public MigrationIntroFragment_ViewBinding(MigrationIntroFragment fragment, View source) {
        this.fragment = fragment;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_continue, "method 'clickContinue'");
        this.continueView = view;
        view.setOnClickListener(new MigrationIntroFragment_ViewBinding$ContinueClickListener(fragment));
    }

    @Override
    public final void unbind() {
        MigrationIntroFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;

        continueView.setOnClickListener(null);
        continueView = null;
    }
}
