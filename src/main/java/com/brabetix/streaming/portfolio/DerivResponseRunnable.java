/*
 * Reports, on the main thread, a derivatives request that came back with an unsuccessful response,
 * then hides the derivatives spinner. Nothing is shown once the page has stopped.
 */
package com.brabetix.streaming.portfolio;

import android.view.View;

import com.brabetix.streaming.R;

import errors.ErrorResponse;

import app.event.ErrorMessage;

import com.bumptech.glide.manager.AppHelpers;

import app.message.RealtimeDispatcher;

public final class DerivResponseRunnable
implements Runnable {
    public final DerivCallback callback;
    public final byte[] body;

    public DerivResponseRunnable(DerivCallback derivCallback, byte[] byArray) {
        this.callback = derivCallback;
        this.body = byArray;
    }

    @Override
    public final void run() {
        DerivCallback derivCallback = this.callback;
        if (!derivCallback.fragment.isActive) {
            return;
        }
        // For accounts using the JSON API, the message comes from the body when it parses as an
        // ErrorResponse; otherwise the generic invalid-response text is used. All other accounts
        // always get the cannot-get-derivative-info text, and their body is not read.
        if (AppHelpers.isJsonApiAccount(derivCallback.account)) {
            ErrorResponse errorResponse = ErrorResponse.parse(this.body);
            PortFragment fragment = derivCallback.fragment;
            ((RealtimeDispatcher) fragment.session.helper).post(new ErrorMessage(errorResponse != null ? errorResponse.getMessage() : fragment.getString(R.string.msg_invalid_response)));
        } else {
            PortFragment fragment = derivCallback.fragment;
            ((RealtimeDispatcher) fragment.session.helper).post(new ErrorMessage(fragment.getString(R.string.msg_cannot_get_deriv_info)));
        }
        derivCallback.fragment.loadingDeriv.setVisibility(View.GONE);
    }
}
