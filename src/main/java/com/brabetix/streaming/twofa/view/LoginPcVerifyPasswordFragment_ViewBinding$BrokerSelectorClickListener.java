/*
 * Relays a debounced click on the broker selector layout to the password fragment's
 * showSelectBrokerDialogFragment; the binding attaches it to the same view it stores as
 * groupBrokerSpinner.
 */
package com.brabetix.streaming.twofa.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginPcVerifyPasswordFragment_ViewBinding$BrokerSelectorClickListener extends DebouncingOnClickListener {
    public final LoginPcVerifyPasswordFragment fragment;

    public LoginPcVerifyPasswordFragment_ViewBinding$BrokerSelectorClickListener(final LoginPcVerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(final View view) {
        this.fragment.showSelectBrokerDialogFragment();
    }
}
