package com.brabetix.streaming.moremenu.dialog;

import app.widget.DebouncedClickListener;

/** Cancel of the older change-password dialog: it closes, then its host is told if one is set. */
public final class CancelClickListener extends DebouncedClickListener {
    public final ChangePasswordDialogFragment fragment;

    public CancelClickListener(ChangePasswordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick() {
        fragment.dismiss();
        if (fragment.callback != null) {
            fragment.callback.onCancel();
        }
    }
}
