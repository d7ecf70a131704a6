package com.brabetix.streaming;

import android.content.DialogInterface;

/**
 * OK button of the open-account success alert on the login screen: closes the alert.
 */
final class OpenAccountSuccessListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    OpenAccountSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
