package com.brabetix.streaming.moremenu.condiseos.view;

import android.view.View;

import app.data.DialogUtils;
import app.message.ResultHandler;

/**
 * OK on a form check's error focuses the field that failed it and scrolls it to the middle of the
 * form.
 */
public final class ErrorCallback extends DialogUtils.DialogCallback {
    public final CondiSeosPlaceOrderFragment fragment;
    public final ResultHandler error;

    public ErrorCallback(CondiSeosPlaceOrderFragment fragment, ResultHandler error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public void onConfirm() {
        View target = (View) error.state;
        if (target == null) {
            return;
        }
        target.requestFocus();
        int[] contentTop = new int[2];
        fragment.holderContent.getLocationOnScreen(contentTop);
        int[] targetTop = new int[2];
        target.getLocationOnScreen(targetTop);
        int centerOffset = Math.abs(fragment.rootContent.getHeight() - target.getHeight()) / 2;
        fragment.rootContent.smoothScrollTo(0, Math.max(0, targetTop[1] - contentTop[1] - centerOffset));
    }
}
