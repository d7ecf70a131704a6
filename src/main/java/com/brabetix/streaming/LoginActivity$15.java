/*
 * Dialog button listener that opens the stored message as a URI through FileOpener; a null or
 * empty string means the click does nothing more.
 */
package com.brabetix.streaming;

import android.content.DialogInterface;

import app.notify.FileOpener;

final class LoginActivity$15 implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    final String message;

    LoginActivity$15(LoginActivity activity, String s) {
        this.activity = activity;
        this.message = s;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uri.parse does not reject malformed text, so any non-empty string reaches FileOpener as
        // given.
        if (message != null && !"".equals(message)) {
            FileOpener.viewUri(activity, android.net.Uri.parse(message));
        }
    }
}
