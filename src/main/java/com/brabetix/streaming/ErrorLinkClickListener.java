package com.brabetix.streaming;

import android.content.DialogInterface;
import android.net.Uri;

import app.notify.FileOpener;

/**
 * Positive button of the login error alert: opens the link that came with the error.
 */
final class ErrorLinkClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    final String link;

    ErrorLinkClickListener(LoginActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FileOpener.viewUri(activity, Uri.parse(link));
    }
}
